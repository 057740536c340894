package com.belrito.base.model;

/** A message kept for the shopper, shown in an info alert. */
public class CachedItem {
    public String message;

    /**
     * Returns null when no message was set.
     */
    public String getMessage() {
        return message;
    }
}
