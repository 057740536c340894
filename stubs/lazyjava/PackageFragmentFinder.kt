// Stand-in for kotlin-reflect's lazy Java package-fragment provider as the app's merged copy calls
// it: the fragments of a package.
package lazyjava

import kotlin.reflect.jvm.internal.impl.name.FqName

interface PackageFragmentFinder {
    fun fragments(packageName: FqName): List<*>
}
