// Stand-in name for kotlin-reflect's SourceElement as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package sources

typealias SourceRef = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
