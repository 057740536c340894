package com.belrito.base.activity;

import com.belrito.base.service.PreviewConfigLoader;

/** A retry action of the preview config failure dialog (kind 3, 4 or 5) with the loader it runs again. */
public final class PreviewConfigRetryRunnable implements Runnable {
    public final int kind;
    public final PreviewConfigLoader loader;

    public PreviewConfigRetryRunnable(int kind, PreviewConfigLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    /** Every kind tries the load again. */
    @Override
    public void run() {
        // The same loader runs again on the calling thread. It is not rebuilt for a retry.
        loader.load();
    }
}
