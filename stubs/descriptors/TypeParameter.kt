// Stand-in name for kotlin-reflect's TypeParameterDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias TypeParameter = kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
