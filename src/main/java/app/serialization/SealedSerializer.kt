package app.serialization

import app.metadata.NameResolver
import kotlin.reflect.KClass

/**
 * Serializer of a sealed class hierarchy: its descriptor, built once by [SerializerSupplier] mode
 * 0, has a "type" element and a "value" element with one element per subclass serial name.
 */
class SealedSerializer<T : Any>(
    serialName: String,
    val baseClass: KClass<T>,
    val serializersByName: Map<String, Serializer<out T>>,
    classAnnotations: Array<out Annotation>
) : Serializer<T> {
    val annotations: List<Annotation> = classAnnotations.asList()

    /**
     * PUBLICATION mode lets racing threads each build a descriptor, but every thread then sees the
     * first one stored.
     */
    override val descriptor: NameResolver by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
        SerializerSupplier(0, serialName, this).invoke() as NameResolver
    }
}
