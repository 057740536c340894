/*
 * Abstract Kind subtype with no members; ObjectKind builds its two constants on it.
 */
package app.metadata;

import kinds.Kind;

public abstract class ClassKind extends Kind {
}
