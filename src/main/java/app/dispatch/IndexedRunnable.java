package app.dispatch;

import com.belrito.base.service.CallbackWrapper;
import data.ProductQueries;
import java.util.Collections;

/** A deferred step (kind 10: the shop's social media bar is saved while offline, then the handler is told). */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final CallbackWrapper handler;

    public IndexedRunnable(int kind, Object target, CallbackWrapper handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Saving comes first, so the handler hears only after save returns; if save throws, the
        // handler is never called.
        ProductQueries.save(Collections.singletonList(target));
        handler.onResult(new Object[] {target}, true);
    }
}
