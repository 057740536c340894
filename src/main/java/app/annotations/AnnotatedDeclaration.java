package app.annotations;

import java.util.Collection;

/**
 * A declaration whose annotations can be listed or looked up by qualified name.
 */
public interface AnnotatedDeclaration extends BaseAnnotated {
    model.AnnotationModel findAnnotation(names.QualifiedName fqName);

    Collection getAnnotations();
}
