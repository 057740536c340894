// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under the R8 name the app's merged code uses:
// a mutable flag captured by a lambda (its field under the name the callers use).
package kotlin.jvm.internal;

public final class B_2 implements java.io.Serializable {
    public boolean a;
}
