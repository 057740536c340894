// Stand-in name for kotlin-reflect's PackageFragmentDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias PackageFragment = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
