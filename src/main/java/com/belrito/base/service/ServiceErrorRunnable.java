package com.belrito.base.service;

import io.swagger.client.ApiException;

/** A start-up step that failed for good: the loader is told (kind 1: a backend call). */
public final class ServiceErrorRunnable implements Runnable {
    public final ProductService service;
    public final ApiException error;
    public final int statusCode;
    public final int kind;

    public ServiceErrorRunnable(ProductService service, ApiException error, int statusCode, int kind) {
        this.service = service;
        this.error = error;
        this.statusCode = statusCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The error and status go unchanged to the loader's onFailure. The kind field is not read.
        service.onFailure(error, statusCode);
    }
}
