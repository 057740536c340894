// Stand-in for kotlin-reflect's reflected Java class (ReflectJavaClass) as the app's merged copy of
// kotlin-reflect calls it: its Class, its fully qualified name (null for local and anonymous
// classes) and its simple name, as kotlin-reflect's names.
package reflectjava

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class JavaClassRef(@JvmField val klass: Class<*>) {
    fun fqName(): FqName? = klass.canonicalName?.let { FqName(it) }

    fun name(): Name = Name.identifier(klass.simpleName)
}
