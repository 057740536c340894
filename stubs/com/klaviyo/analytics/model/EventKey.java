/*
 * Stand-in for the Klaviyo SDK's event property key (not served): CUSTOM(name) is a key by name.
 */
package com.klaviyo.analytics.model;

import java.util.Objects;

public abstract class EventKey {
    public final String name;

    EventKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventKey && Objects.equals(((EventKey) other).name, name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class CUSTOM extends EventKey {
        public CUSTOM(String name) {
            super(name);
        }
    }
}
