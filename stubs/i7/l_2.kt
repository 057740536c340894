// Stand-in for kotlinx.serialization's buildSerialDescriptor, called under its obfuscated name
// i7.l_2.h: it builds the app's own descriptor classes (app.metadata).
package i7

import app.metadata.ClassDescriptorBuilder
import app.metadata.GeneratedSerialDescriptor
import app.metadata.NameResolver
import kinds.Kind

object l_2 {
    /** Runs [builder] on a fresh builder and makes a descriptor of the elements it added. */
    fun h(
        serialName: String,
        kind: Kind,
        typeParameters: Array<NameResolver>,
        builder: (ClassDescriptorBuilder) -> Unit
    ): NameResolver {
        val elements = ClassDescriptorBuilder(serialName)
        builder(elements)
        return GeneratedSerialDescriptor(serialName, kind, elements.names.size, typeParameters.asList(), elements)
    }
}
