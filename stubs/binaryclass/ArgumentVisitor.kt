// Stand-in name for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package binaryclass

typealias ArgumentVisitor = kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
