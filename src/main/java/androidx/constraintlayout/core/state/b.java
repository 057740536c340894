package androidx.constraintlayout.core.state;

import com.belrito.base.service.CallbackWrapper;

/** An R8-merged callback of the app (kind picks the job): 20, the answer of a customer session refresh, asks nothing more. */
public final class b implements CallbackWrapper {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
    }
}
