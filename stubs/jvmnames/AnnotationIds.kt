// Stand-in for kotlin-reflect's JVM annotation names as the app's merged copy of kotlin-reflect
// calls them: MARKER is kotlin-reflect's own meta-annotation of repeatable-annotation containers.
package jvmnames

import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.name.ClassId

object AnnotationIds {
    @JvmField
    val MARKER: ClassId = JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()
}
