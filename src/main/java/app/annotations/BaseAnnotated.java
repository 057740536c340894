/*
 * Empty root interface shared by the annotated-declaration and type-parameter-owner interfaces.
 */
package app.annotations;

public interface BaseAnnotated {
}
