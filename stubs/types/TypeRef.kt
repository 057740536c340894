// Stand-in for kotlin-reflect's KotlinType as the app's merged copy of kotlin-reflect calls it.
package types

import descriptors.TypeConstructorRef

interface TypeRef {
    fun typeConstructor(): TypeConstructorRef
}
