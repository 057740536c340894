/*
 * Four FacadeKind constants, each a separate instance created once when the class first loads. The
 * class declares no fields beyond the constants, so the constants differ only as distinct objects
 * and are told apart with ==.
 */
package app.metadata;

public final class FacadeKind extends ComponentKind {
    public static final FacadeKind ENTRY_1;
    public static final FacadeKind ENTRY_2;
    public static final FacadeKind ENTRY_3;
    public static final FacadeKind ENTRY_4;

    public FacadeKind() {
    }

    static {
        // Every ENTRY gets its own new instance, so ENTRY_1 == ENTRY_2 is false.
        FacadeKind facadeKind = new FacadeKind();
        ENTRY_1 = facadeKind;
        FacadeKind facadeKind2 = new FacadeKind();
        ENTRY_2 = facadeKind2;
        FacadeKind facadeKind3 = new FacadeKind();
        ENTRY_3 = facadeKind3;
        FacadeKind facadeKind4 = new FacadeKind();
        ENTRY_4 = facadeKind4;
    }
}
