// Stand-in for kotlin-reflect's package-fragment look-up as the app's merged copy of kotlin-reflect
// calls it: hands on to kotlin-reflect's packageFragments.
package fragments

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.name.FqName

object FragmentQueries {
    /** The provider's fragments of the package (an ArrayList). */
    @JvmStatic
    fun packageFragments(provider: PackageFragmentProvider, packageName: FqName): List<PackageFragmentDescriptor> =
        PackageFragmentProviderKt.packageFragments(provider, packageName)
}
