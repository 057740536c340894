/*
 * Exposes a declaration's type parameters as a raw ArrayList, under the shared BaseAnnotated root.
 */
package app.annotations;

import java.util.ArrayList;

public interface TypeParameterOwner extends BaseAnnotated {
    ArrayList getTypeParameters();
}
