package com.belrito.base.activity;

import com.belrito.base.service.CallbackWrapper;

import app.tasks2.DispatchRunnable;

/**
 * Posts the basket result back onto the activity's UI thread.
 *
 * <ul>
 *   <li>branch 0 — runs a {@link DispatchRunnable} with the result.
 *   <li>any other branch — runs a runnable that ignores the result.
 * </ul>
 */
public final class BasketActivityCallback implements CallbackWrapper {

    public final int branch;
    public final BasketCheckoutEventProcessor processor;

    public BasketActivityCallback(BasketCheckoutEventProcessor processor, int branch) {
        this.branch = branch;
        this.processor = processor;
    }

    @Override
    public final void onResult(Object[] response, boolean success) {
        // Any branch other than 0 drops the response and success flag; only the processor is passed
        // on.
        switch (branch) {
            case 0: {
                // The result is passed on unchanged and handled on the UI thread, since this
                // callback may arrive on another thread.
                DispatchRunnable runnable = new DispatchRunnable(processor, success, response, 9);
                processor.activity.runOnUiThread(runnable);
                return;
            }
            default: {
                com.google.firebase.messaging.ScreenActionRunnable runnable = new com.google.firebase.messaging.ScreenActionRunnable(processor, 3);
                processor.activity.runOnUiThread(runnable);
            }
        }
    }
}
