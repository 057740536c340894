package com.belrito.base.activity;

/** What a step of the preview app's scan screen keeps: the screen (owner). */
public class ScanHolder {
    /**
     * Typed Object, so each reader casts it back to the screen it expects.
     */
    public final Object owner;

    public ScanHolder(Object owner) {
        this.owner = owner;
    }
}
