// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under the R8 name the app's merged code uses:
// a mutable reference captured by a lambda.
package kotlin.jvm.internal;

public final class E_2 implements java.io.Serializable {
    public Object element;
}
