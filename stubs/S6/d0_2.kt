// Stand-in for kotlinx.serialization's String serializer, called under its obfuscated name S6.d0_2:
// b is its descriptor, the primitive "kotlin.String".
package S6

import app.metadata.NameResolver
import app.metadata.PackageKind
import i7.l_2

object d0_2 {
    val b: NameResolver = l_2.h("kotlin.String", PackageKind.ENTRY_9, emptyArray()) {}
}
