// Stand-in name for kotlin-reflect's ReceiverParameterDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptorimpl

typealias ReceiverParameter = kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
