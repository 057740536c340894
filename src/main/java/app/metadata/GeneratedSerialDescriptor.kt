/*
 * Freezes the element lists gathered by a ClassDescriptorBuilder into arrays for reads by index,
 * plus a name-to-index map for lookup by name. Every per-index accessor reads the same position
 * across these parallel arrays, so index i means one element throughout. Equality and hash code
 * use the serial name, the type parameters, the element count and each element descriptor's name
 * and kind. They do not use element names or annotations.
 */
package app.metadata

import app.descriptors.GeneratedDescriptorMarker
import kinds.Kind

/**
 * Descriptor built from the elements collected by a [ClassDescriptorBuilder].
 */
public class GeneratedSerialDescriptor internal constructor(
    serialName: String,
    kind: Kind,
    private val elementsCount: Int,
    typeParameters: List<NameResolver>,
    builder: ClassDescriptorBuilder
) : NameResolver, GeneratedDescriptorMarker {

    private val moduleName: String = serialName

    private val kind: Kind = kind

    private val annotations: List<Annotation> = builder.annotations

    public override fun getModuleName(): String = moduleName

    public override fun getKind(): Kind = kind

    public override fun getAnnotations(): List<Annotation> = annotations

    public override fun isInline(): Boolean = false

    /**
     * elementsCount comes from the constructor, not from the builder's lists, so it must match
     * their length or indexed reads go out of range.
     */
    public override fun getSize(): Int = elementsCount

    public override val elementNames: Set<String> = builder.names.toHashSet()

    private val elementNamesArray: Array<String> = builder.names.toTypedArray()

    private val elementDescriptors: Array<NameResolver> = builder.descriptors.toTypedArray()

    private val elementAnnotationLists: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptionalFlags: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * The builder rejects duplicate names, so each name maps to exactly one index; names [a, b]
     * give {a=0, b=1}.
     */
    internal val indexByName: Map<String, Int> = elementNamesArray.withIndex().associate { it.value to it.index }

    internal val typeParameterDescriptors: Array<NameResolver> = typeParameters.toTypedArray()

    public override fun getNestedResolver(index: Int): NameResolver = elementDescriptors[index]

    public override fun getArguments(index: Int): List<Annotation> = elementAnnotationLists[index]

    public override fun isLocal(): Boolean = false

    public override fun isFlagSet(index: Int): Boolean = elementOptionalFlags[index]

    // -3 when no element has this name
    public override fun getStringIndex(name: String): Int = indexByName[name] ?: -3

    public override fun getString(index: Int): String = elementNamesArray[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (moduleName != other.moduleName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (size != other.size) return false
        for (i in 0 until size) {
            // Elements are compared only by their descriptors' name and kind, so descriptors that
            // differ only in element names still compare equal.
            if (getNestedResolver(i).moduleName != other.getNestedResolver(i).moduleName) return false
            if (getNestedResolver(i).kind != other.getNestedResolver(i).kind) return false
        }
        return true
    }

    /**
     * Computed once on first use from the same fields equals compares, so equal descriptors
     * produce equal hashes.
     */
    private val hashCodeValue by lazy {
        var result = moduleName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        result = 31 * result + size
        (0 until size).forEach {
            result = 31 * result + getNestedResolver(it).moduleName.hashCode() + getNestedResolver(it).kind.hashCode()
        }
        return@lazy result
    }

    public override fun hashCode(): Int = hashCodeValue

    /**
     * Example: serial name Point with elements x and y whose descriptors are named Int gives
     * "Point(x: Int, y: Int)".
     */
    public override fun toString(): String = (0 until elementsCount).joinToString(", ", "$moduleName(", ")") { i -> "${getString(i)}: ${getNestedResolver(i).moduleName}" }
}
