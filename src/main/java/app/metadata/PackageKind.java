/*
 * Nine PackageKind constants, ENTRY_1 through ENTRY_9, each a distinct instance built in the
 * static initializer when the class first loads. The class declares no fields beyond the
 * constants, so a constant's identity is the only difference between them, and code that checks
 * for one must compare with ==.
 */
package app.metadata;

public final class PackageKind extends MemberKind {
    public static final PackageKind ENTRY_1;
    public static final PackageKind ENTRY_2;
    public static final PackageKind ENTRY_3;
    public static final PackageKind ENTRY_4;
    public static final PackageKind ENTRY_5;
    public static final PackageKind ENTRY_6;
    public static final PackageKind ENTRY_7;
    public static final PackageKind ENTRY_8;
    public static final PackageKind ENTRY_9;

    /**
     * The constructor is public, so more instances can be made, but a new instance is never == to
     * any ENTRY constant.
     */
    public PackageKind() {
    }

    static {
        // Each constant is created exactly once here; reordering these lines changes nothing,
        // since no constant refers to another.
        PackageKind packageKind = new PackageKind();
        ENTRY_1 = packageKind;
        PackageKind packageKind2 = new PackageKind();
        ENTRY_2 = packageKind2;
        PackageKind packageKind3 = new PackageKind();
        ENTRY_3 = packageKind3;
        PackageKind packageKind4 = new PackageKind();
        ENTRY_4 = packageKind4;
        PackageKind packageKind5 = new PackageKind();
        ENTRY_5 = packageKind5;
        PackageKind packageKind6 = new PackageKind();
        ENTRY_6 = packageKind6;
        PackageKind packageKind7 = new PackageKind();
        ENTRY_7 = packageKind7;
        PackageKind packageKind8 = new PackageKind();
        ENTRY_8 = packageKind8;
        PackageKind packageKind9 = new PackageKind();
        ENTRY_9 = packageKind9;
    }
}
