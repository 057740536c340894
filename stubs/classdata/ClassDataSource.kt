// Stand-in name for kotlin-reflect's ClassDataFinder as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package classdata

typealias ClassDataSource = kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
