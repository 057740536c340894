/*
 * Marker subtype of AnnotatedDeclaration that adds no members of its own.
 */
package app.annotations;

public interface AnnotatedMember extends AnnotatedDeclaration {
}
