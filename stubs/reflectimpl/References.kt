// Stand-ins for kotlin-reflect's callable references (kept internal by kotlin-reflect) as the app's
// merged copy of kotlin-reflect builds them: a function or property of a declaration container,
// the property ones by their number of receivers (0 to 2) and whether they can be set.
package reflectimpl

import descriptors.FunctionDeclaration
import descriptors.Property

/** A class or package whose declarations references are made to. */
open class DeclarationContainer(@JvmField val jClass: Class<*>)

open class PropertyRef(@JvmField val container: DeclarationContainer, @JvmField val descriptor: Property)

class FunctionRef(@JvmField val container: DeclarationContainer, @JvmField val descriptor: FunctionDeclaration)

class PropertyRef0(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)

class PropertyRef1(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)

class PropertyRef2(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)

class MutablePropertyRef0(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)

class MutablePropertyRef1(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)

class MutablePropertyRef2(container: DeclarationContainer, descriptor: Property) : PropertyRef(container, descriptor)
