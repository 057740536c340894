package callbacks;

import com.belrito.base.util.ActionCallback;
import java.util.Map;

/** A step done after items were saved (kind 5: the filters' results are in; the callback is told). */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Map<?, ?> values;
    public final ActionCallback callback;

    public CallbackTask(int kind, Map<?, ?> values, ActionCallback callback) {
        this.kind = kind;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every kind reports success to the callback, and a null callback throws here.
        callback.onComplete(true);
    }
}
