package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** A Places look-up that failed (kind 23: the picked address's place) is logged; the shopper types the rest. */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        // The failure is only logged as a warning, never rethrown; the kind shows in the message.
        Log.w("Places", "Look-up " + kind + " failed", e);
    }
}
