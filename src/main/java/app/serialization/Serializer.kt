package app.serialization

import app.metadata.NameResolver

/**
 * A serializer, known here by the descriptor of the values it writes.
 */
interface Serializer<T> {
    /**
     * SealedSerializer builds this lazily, on the first read.
     */
    val descriptor: NameResolver
}
