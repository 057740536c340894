package com.belrito.base.util;

/** Told to hide a screen part's empty state once its content is in. */
public interface ViewCallback {
    void hideEmptyState();
}
