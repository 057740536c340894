// Stand-in name for kotlin-reflect's Modality as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias Modality = kotlin.reflect.jvm.internal.impl.descriptors.Modality
