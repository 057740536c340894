// Stand-in for kotlin-reflect's Java-to-Kotlin class mapping as the app's merged copy calls it:
// the mapped class, or null when the class has none.
package mapping

import descriptors.ClassDeclaration

interface ClassMapper {
    fun mapClass(classDeclaration: ClassDeclaration): ClassDeclaration?
}
