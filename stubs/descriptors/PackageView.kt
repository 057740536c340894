// Stand-in name for kotlin-reflect's PackageViewDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias PackageView = kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
