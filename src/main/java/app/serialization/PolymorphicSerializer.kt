package app.serialization

import S6.b

class PolymorphicSerializer<T : Any>(val baseClass: r5.d<T>, classAnnotations: Array<out Annotation>) : b<T>() {
    var annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION mode lets concurrent callers each build a descriptor; only the first one stored
     * is kept.
     */
    override val descriptor: Q6.g by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        DescriptorSupplier(this, 0).invoke() as Q6.g
    }


    init {
        this.annotations = classAnnotations.asList()
    }

    override fun c(): r5.d<T> {
        return baseClass
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
