/*
 * Serializer for a polymorphic base class whose descriptor is built on first access by
 * DescriptorSupplier kind 0, which reads baseClass and annotations from this instance.
 */
package app.serialization

import S6.b
import app.metadata.NameResolver
import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(val baseClass: KClass<T>, classAnnotations: Array<out Annotation>) : b<T>() {
    var annotations: List<Annotation> = emptyList()

    /**
     * PUBLICATION lets concurrent first reads each build a descriptor, with the first one finished
     * kept for all readers.
     */
    override val descriptor: NameResolver by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        DescriptorSupplier(this, 0).invoke() as NameResolver
    }


    init {
        this.annotations = classAnnotations.asList()
    }

    override fun c(): KClass<T> {
        return baseClass
    }

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}
