// Stand-in name for kotlin-reflect's Name as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package names

typealias SimpleName = kotlin.reflect.jvm.internal.impl.name.Name
