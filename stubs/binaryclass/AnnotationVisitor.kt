// Stand-in name for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package binaryclass

typealias AnnotationVisitor = kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor
