// Stand-in name for kotlin-reflect's NoLookupLocation as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package lookup

typealias LookupSource = kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
