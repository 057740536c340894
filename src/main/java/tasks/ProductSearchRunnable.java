package tasks;

import com.belrito.base.activity.ActivityActionCallback;
import kotlin.jvm.internal.B_2;
import kotlin.jvm.internal.E_2;

/** A product-page search's result on the main thread: the callback gets the result found. */
public final class ProductSearchRunnable implements Runnable {
    public final E_2 result;
    public final B_2 cursor;
    public final B_2 types;
    public final ActivityActionCallback callback;
    public final int kind;

    public ProductSearchRunnable(E_2 result, B_2 cursor, B_2 types, ActivityActionCallback callback, int kind) {
        this.result = result;
        this.cursor = cursor;
        this.types = types;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onSearchResult(result.element, result.element != null);
    }
}
