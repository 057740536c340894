package com.belrito.base.util;

/** Told when an operation is over. */
public interface CompletionListener {
    void onComplete();
}
