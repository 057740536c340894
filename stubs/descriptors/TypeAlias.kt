// Stand-in name for kotlin-reflect's TypeAliasDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias TypeAlias = kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
