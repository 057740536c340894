// Stand-in name for kotlin-reflect's PackageFragmentProvider as the app's merged copy of
// kotlin-reflect calls it where a class-data finder is made over it: the real interface.
package descriptors

typealias PackageFragmentSource = kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
