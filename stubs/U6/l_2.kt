// Stand-in for kotlinx.serialization.json's naming-strategy look-up, called under its obfuscated
// name U6.l_2.o: the Json instance's naming strategy for a class descriptor, none for other kinds.
package U6

import app.metadata.FacadeKind
import app.metadata.NameResolver
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

object l_2 {
    @OptIn(ExperimentalSerializationApi::class)
    fun o(descriptor: NameResolver, json: Json): JsonNamingStrategy? =
        if (descriptor.kind === FacadeKind.ENTRY_1) json.configuration.namingStrategy else null
}
