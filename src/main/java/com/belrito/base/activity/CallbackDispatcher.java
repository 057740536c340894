package com.belrito.base.activity;

import adapters.ListenerAdapter;

import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.service.RequestTracker;
import com.belrito.base.service.ResultCallback;
import com.belrito.base.util.CompletionListener;

import app.tasks2.DispatchRunnable;

/**
 * Dispatches a {@link CallbackWrapper} result back to the captured target.
 *
 * <p>Branches:
 * <ul>
 *   <li>0 — captures a {@link ProductCategoryHolder}; posts a {@link DispatchRunnable}
 *       onto the holder's activity.
 *   <li>1 — captures a {@link RequestTracker}; only delivers the result while the tracked
 *       request is still the current one.
 *   <li>2 — captures a {@link ListenerAdapter} and tells its {@link CompletionListener}
 *       that the request is over.
 *   <li>3 — captures a {@link ResultCallback}; passes on the first result on success.
 * </ul>
 */
public final class CallbackDispatcher implements CallbackWrapper {

    public final int branch;
    public final Object target;

    public CallbackDispatcher(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public final void onResult(Object[] response, boolean success) {
        switch (branch) {
            case 0: {
                ProductCategoryHolder holder = (ProductCategoryHolder) target;
                // The result is handled on the holder's activity UI thread, not on the calling
                // thread.
                holder.activity.runOnUiThread(new DispatchRunnable(this, success, response, 16));
                return;
            }
            case 1: {
                RequestTracker tracker = (RequestTracker) target;
                // An older request that finishes after a newer one has started is dropped, so only
                // the latest result reaches the listener.
                if (tracker.currentRequest.get() == tracker.requestId) {
                    tracker.listener.finish(success);
                }
                return;
            }
            case 2: {
                ((CompletionListener) ((ListenerAdapter) target).listener).onComplete();
                return;
            }
            default: {
                ResultCallback callback = (ResultCallback) target;
                if (success) {
                    // On success the response must have at least one element, or this throws; only
                    // the first one is passed on.
                    callback.onResult(new Object[]{response[0]}, true);
                } else {
                    callback.onResult(new Object[0], false);
                }
            }
        }
    }
}
