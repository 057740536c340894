package androidx.constraintlayout.core.state;

import com.belrito.BelritoApplication;

/** An action of the app posted to the main thread: 26 the start-up found no customer token, so the shopper is a guest. */
public class IndexedAction implements Runnable {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every other kind does nothing. The flag is written with apply, so the write to disk
        // finishes later.
        if (kind == 26) {
            BelritoApplication.instance.preferences.edit().putBoolean("guestMode", true).apply();
        }
    }
}
