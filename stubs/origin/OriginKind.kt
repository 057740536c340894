// Stand-in name for kotlin-reflect's LightClassOriginKind as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package origin

typealias OriginKind = kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
