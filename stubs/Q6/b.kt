// Stand-in for kotlinx.serialization's context descriptor (withContext), called under its
// obfuscated name Q6.b: the wrapped descriptor, its serial name followed by <simple class name>.
package Q6

import app.metadata.NameResolver
import kotlin.reflect.KClass

class b(private val original: NameResolver, private val kClass: KClass<*>) : NameResolver by original {
    override fun getModuleName(): String = "${original.moduleName}<${kClass.simpleName}>"
}
