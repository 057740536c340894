package app.metadata;

import kinds.Kind;

/**
 * Shared instance, though the public constructor allows others.
 */
public final class SyntheticKind extends Kind {
    public static final SyntheticKind INSTANCE;

    public SyntheticKind() {
    }

    static {
        SyntheticKind synKind = new SyntheticKind();
        INSTANCE = synKind;
    }
}
