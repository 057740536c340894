package app.serialization

import S6.d0_2
import i7.l_2

class SealedLambda(val target: SealedSerializer<*>, private val kind: Int) : Function1<Q6.a_2, Unit> {

    override fun invoke(p1: Q6.a_2) {
        when (kind) {
            0 -> {
                val builder = p1
                // Adds one element per serial name, in the map's iteration order, each using that
                // subclass's descriptor.
                for ((key, value) in target.serializersByName) {
                    val descriptor = (value as Serializer<*>).descriptor
                    Q6.a_2.a(builder, key as String, descriptor)
                }
            }

            else -> {
                val builder1 = p1
                P6.a_2.b(String.Companion)
                Q6.a_2.a(builder1, "type", d0_2.b)
                val bodyClass = target.baseClass
                // The nested descriptor comes from kind 0, so "value" holds one element per known
                // subclass.
                val value = l_2.h("kotlinx.serialization.Sealed<" + bodyClass.b() + '>', Q6.k_2.e, emptyArray<Q6.g>(), SealedLambda(target, 0))
                Q6.a_2.a(builder1, "value", value)
                val annotations = target.annotations
                builder1.b = annotations
            }
        }

    }

}
