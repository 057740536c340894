/*
 * Two ClassKind constants, CLASS and CLASS_PART, each a separate instance created once at class
 * load, so they are told apart with ==.
 */
package app.metadata;

public final class ObjectKind extends ClassKind {
    public static final ObjectKind CLASS;
    public static final ObjectKind CLASS_PART;

    public ObjectKind() {
    }

    static {
        ObjectKind classKind = new ObjectKind();
        CLASS = classKind;
        ObjectKind classPartKind = new ObjectKind();
        CLASS_PART = classPartKind;
    }
}
