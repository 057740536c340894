// Stand-in for androidx.fragment's FragmentStrictMode (fragment 1.4+; the app's merged copy of its
// lambdas calls them as a() and b()): a() hands a violation to the policy's listener, b() throws it.
package androidx.fragment.app.strictmode;

public final class FragmentStrictMode {
    private FragmentStrictMode() {
    }

    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public OnViolationListener listener;
    }

    public static void a(Policy policy, Violation violation) {
        if (policy.listener != null) {
            policy.listener.onViolation(violation);
        }
    }

    public static void b(String fragmentName, Violation violation) {
        throw new IllegalStateException("Policy violation with PENALTY_DEATH in " + fragmentName, violation);
    }
}
