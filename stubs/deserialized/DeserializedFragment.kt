// Stand-in name for kotlin-reflect's DeserializedPackageFragment as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package deserialized

typealias DeserializedFragment = kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
