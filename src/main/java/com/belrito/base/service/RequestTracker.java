package com.belrito.base.service;

import java.util.concurrent.atomic.AtomicInteger;

/** One request of a series (its number) and the series' latest number: only the latest one's answer counts. */
public class RequestTracker {
    public final AtomicInteger currentRequest;
    public final int requestId;
    public final Listener listener;

    public RequestTracker(AtomicInteger currentRequest, Listener listener) {
        this.currentRequest = currentRequest;
        // Each new tracker bumps the shared counter. An answer counts only while requestId still
        // equals currentRequest's value.
        this.requestId = currentRequest.incrementAndGet();
        this.listener = listener;
    }

    /** Told whether the latest request succeeded. */
    public interface Listener {
        void finish(boolean success);
    }
}
