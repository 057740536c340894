package app.metadata

/**
 * Rejecting a duplicate name before anything is appended keeps the four parallel lists the same
 * length, so index i describes one element across all of them.
 */
class ClassDescriptorBuilder(val serialName: String) {

    var annotations: List<Annotation> = emptyList()

    internal val names = ArrayList<String>()
    private val namesSet: HashSet<String> = HashSet()
    internal val descriptors = ArrayList<NameResolver>()
    internal val elementAnnotations = ArrayList<List<Annotation>>()
    internal val elementOptional = ArrayList<Boolean>()

    /**
     * Add an element to the descriptor definition.
     *
     * @param elementName has to be unique within the descriptor.
     * @param descriptor for the element being added.
     * @param annotations for the element being added.
     * @param isOptional whether the element is optional.
     */
    fun addElement(
        elementName: String,
        descriptor: NameResolver,
        annotations: List<Annotation> = emptyList(),
        isOptional: Boolean = false
    ) {
        require(namesSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }
        names.add(elementName)
        descriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptional.add(isOptional)
    }
}
