// Stand-in name for kotlin-reflect's ClassData as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package classdata

typealias ClassDataEntry = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
