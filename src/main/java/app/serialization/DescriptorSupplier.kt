package app.serialization

import S6.P_2
import e7.i_2
import i7.l_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException

class DescriptorSupplier(val target: Any, private val it: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (it) {
            0 -> {
                val target = target as PolymorphicSerializer<*>
                // Uses DescriptorLambda kind 0 to add the "type" and "value" elements and copy the
                // serializer's annotations.
                val t = l_2.h("kotlinx.serialization.Polymorphic", Q6.c.e, emptyArray<Q6.g>(), DescriptorLambda<Q6.a_2, Unit>(target, 0))
                val baseClass = target.baseClass
                return Q6.b(t, baseClass)
            }
            1 -> {
                val target = target as Q6.h_2
                val i = P_2.d(target, target.k)
                return i
            }
            2 -> {
                return target as List<*>
            }
            3 -> {
                return try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
            }
            else -> {
                val target = target as i_2
                val handshake = target.e_2
                // Throws NullPointerException when there is no handshake, and ClassCastException
                // for any non-X509 certificate.
                val peerCertificates = handshake!!.a() as Iterable<Certificate>
                // Sized to the collection when the size is known, otherwise to 10.
                val list = ArrayList<X509Certificate>(if (peerCertificates is Collection<*>) peerCertificates.size else 10)
                for (item in peerCertificates) {
                    list.add(item as X509Certificate)
                }
                return list
            }
        }
    }

}
