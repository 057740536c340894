// Stand-in name for kotlin-reflect's ValueParameterDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptorimpl

typealias ValueParameter = kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
