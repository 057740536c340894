/*
 * Implements a Function0 whose result is chosen by the number it, with target as the input: a
 * polymorphic descriptor, a descriptor's hash code, a list returned as is, a list from a deferred
 * call, or a connection's peer certificates as X509Certificate.
 */
package app.serialization

import app.metadata.ClassDescriptorBuilder
import app.metadata.GeneratedSerialDescriptor
import app.metadata.NameResolver
import app.metadata.ObjectKind
import i7.l_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.connection.RealConnection

class DescriptorSupplier(val target: Any, private val it: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (it) {
            0 -> {
                val target = target as PolymorphicSerializer<*>
                // The outer descriptor uses DescriptorLambda kind 0 as its builder, which adds the
                // type and value elements and copies the serializer's annotations.
                val t = l_2.h("kotlinx.serialization.Polymorphic", ObjectKind.CLASS_PART, emptyArray<NameResolver>(), DescriptorLambda<ClassDescriptorBuilder, Unit>(target, 0))
                val baseClass = target.baseClass
                return Q6.b(t, baseClass)
            }
            1 -> {
                val target = target as GeneratedSerialDescriptor
                val i = target.hashCode()
                return i
            }
            2 -> {
                return target as List<*>
            }
            3 -> {
                return try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    // A peer that fails verification yields an empty list instead of an exception.
                    emptyList<Any>()
                }
            }
            else -> {
                val target = target as RealConnection
                val handshake = target.handshake()
                // This needs a handshake: a null handshake throws, and any certificate that is not
                // an X509Certificate fails the cast below. The capacity is the exact size for
                // collections and 10 otherwise.
                val peerCertificates = handshake!!.peerCertificates as Iterable<Certificate>
                val list = ArrayList<X509Certificate>(if (peerCertificates is Collection<*>) peerCertificates.size else 10)
                for (item in peerCertificates) {
                    list.add(item as X509Certificate)
                }
                return list
            }
        }
    }

}
