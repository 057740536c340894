// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under the R8 name the app's merged code uses:
// a mutable flag captured by a lambda.
package kotlin.jvm.internal;

public final class B_2 {
    public boolean element;
}
