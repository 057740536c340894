// Stand-ins for kotlin-reflect's lazy Java package fragment, its scope and class resolver, as the
// app's merged copy of kotlin-reflect calls them.
package javapackages

import descriptors.ClassDeclaration
import kotlin.reflect.jvm.internal.impl.name.Name
import reflectjava.JavaClassRef

interface JavaPackageFragment {
    val packageScope: JavaPackageScope
}

interface JavaPackageScope {
    val classResolver: JavaClassResolver
}

interface JavaClassResolver {
    fun resolve(name: Name, javaClass: JavaClassRef): ClassDeclaration?
}
