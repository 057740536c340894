package com.belrito.base.service;

/** Told when the home showcases are saved (0), or that the store has none (1): the step is done. */
public class ShowcaseCallback implements ResultCallback {
    public final ProductService service;
    public final int kind;

    public ShowcaseCallback(ProductService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Both kinds clear "showcase" whatever the result, so the start-up can finish even when
        // the showcases fail.
        service.pendingTasks.remove("showcase");
        service.checkCompletion();
    }
}
