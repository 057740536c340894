package com.belrito.base.service;

/** Carries the start-up loader into the tasks that feed it. */
public class ServiceHolder {
    /**
     * The loader these tasks report to. It is final, so it is never replaced.
     */
    public final ProductService productService;

    public ServiceHolder(ProductService productService) {
        this.productService = productService;
    }
}
