package com.belrito.base.model;

/** A language the store offers: its code ("en") and the name shown for it. */
public class LanguageOption {
    public String languageCode;
    public String displayName;

    /**
     * Both getters return the public fields as stored; either may be null.
     */
    public String getLanguageCode() {
        return languageCode;
    }

    public String getDisplayName() {
        return displayName;
    }
}
