// Stand-in for kotlinx.serialization's enum descriptor, called under its obfuscated name S6.v: an
// enum-kind descriptor whose elements (the constants' names) are added one by one with j.
package S6

import app.metadata.FacadeKind
import app.metadata.LocalKind
import app.metadata.NameResolver
import i7.l_2
import kinds.Kind

class v(private val serialName: String, private val elementsCount: Int) : NameResolver {
    private val names = ArrayList<String>()
    private val optional = ArrayList<Boolean>()

    fun j(name: String, isOptional: Boolean) {
        names.add(name)
        optional.add(isOptional)
    }

    override fun getModuleName(): String = serialName

    override fun isLocal(): Boolean = false

    override fun getStringIndex(s: String): Int = names.indexOf(s).let { if (it < 0) -3 else it }

    override fun getSize(): Int = elementsCount

    override fun getString(index: Int): String = names[index]

    override fun getArguments(index: Int): List<Annotation> = emptyList()

    override fun getAnnotations(): List<Annotation> = emptyList()

    override fun getKind(): Kind = LocalKind.INSTANCE

    /** Each constant is described as an object named after the enum and the constant. */
    override fun getNestedResolver(index: Int): NameResolver =
        l_2.h("$serialName.${names[index]}", FacadeKind.ENTRY_4, emptyArray()) {}

    override fun isFlagSet(index: Int): Boolean = optional[index]

    override fun isInline(): Boolean = false

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
