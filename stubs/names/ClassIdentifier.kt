// Stand-in name for kotlin-reflect's ClassId as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package names

typealias ClassIdentifier = kotlin.reflect.jvm.internal.impl.name.ClassId
