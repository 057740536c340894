/*
 * Abstract Kind subtype with no members; FacadeKind is the concrete subclass shown.
 */
package app.metadata;

import kinds.Kind;

public abstract class ComponentKind extends Kind {
}
