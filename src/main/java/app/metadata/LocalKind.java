/*
 * Holds one LocalKind instance, INSTANCE, created once at class load as a Kind value.
 */
package app.metadata;

import kinds.Kind;

public final class LocalKind extends Kind {
    public static final LocalKind INSTANCE;

    public LocalKind() {
    }

    static {
        LocalKind localKind = new LocalKind();
        INSTANCE = localKind;
    }
}
