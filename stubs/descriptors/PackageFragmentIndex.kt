// Stand-in name for kotlin-reflect's PackageFragmentProvider as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias PackageFragmentIndex = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
