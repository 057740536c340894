// Stand-in name for kotlin-reflect's Annotations as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package annotations

typealias AnnotationSet = kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
