/*
 * Abstract Kind subtype with no members; PackageKind supplies its nine concrete constants.
 */
package app.metadata;

import kinds.Kind;

public abstract class MemberKind extends Kind {
}
