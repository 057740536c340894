/*
 * Declares annotation lookups on a declaration: find one annotation by fully qualified name, or
 * get all of them as a raw collection.
 */
package app.annotations;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotatedDeclaration extends BaseAnnotated {
    JavaAnnotation findAnnotation(FqName fqName);

    Collection getAnnotations();
}
