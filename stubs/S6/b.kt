// Stand-in for kotlinx.serialization's abstract polymorphic serializer, called under its
// obfuscated name S6.b: a serializer that also names its base class (c()).
package S6

import app.serialization.Serializer
import kotlin.reflect.KClass

abstract class b<T : Any> : Serializer<T> {
    abstract fun c(): KClass<T>
}
