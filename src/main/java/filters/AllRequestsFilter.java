package filters;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Picks every request of a queue, so that all of them can be cancelled. */
public final class AllRequestsFilter implements RequestQueue.RequestFilter {
    public final int kind;

    public AllRequestsFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Request<?> request) {
        // Accepts every request, so cancelAll with this filter empties the whole queue.
        return true;
    }
}
