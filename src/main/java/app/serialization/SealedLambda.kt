/*
 * Fills a ClassDescriptorBuilder for a sealed serializer. Kind 1 builds the outer type/value
 * layout and nests a descriptor whose builder is kind 0, which lists one element per subclass
 * serializer.
 */
package app.serialization

import S6.d0_2
import app.metadata.ClassDescriptorBuilder
import app.metadata.NameResolver
import app.metadata.SyntheticKind
import i7.l_2
import kotlinx.serialization.builtins.serializer

class SealedLambda(val target: SealedSerializer<*>, private val kind: Int) : Function1<ClassDescriptorBuilder, Unit> {

    override fun invoke(p1: ClassDescriptorBuilder) {
        when (kind) {
            0 -> {
                val builder = p1
                // Elements follow the iteration order of serializersByName, each named by its map
                // key.
                for ((key, value) in target.serializersByName) {
                    val descriptor = (value as Serializer<*>).descriptor
                    builder.addElement(key as String, descriptor)
                }
            }

            else -> {
                val builder1 = p1
                String.serializer()
                builder1.addElement("type", d0_2.b)
                val bodyClass = target.baseClass
                // For example, baseClass Shape gives "kotlinx.serialization.Sealed<Shape>", and a
                // null simpleName is joined in as "null".
                val value = l_2.h("kotlinx.serialization.Sealed<" + bodyClass.simpleName + '>', SyntheticKind.INSTANCE, emptyArray<NameResolver>(), SealedLambda(target, 0))
                builder1.addElement("value", value)
                val annotations = target.annotations
                builder1.annotations = annotations
            }
        }

    }

}
