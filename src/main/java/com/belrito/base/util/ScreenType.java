package com.belrito.base.util;

/** The screens a list opens by name: PRODUCT is the product grid ("category"). */
public enum ScreenType {
    PRODUCT("category");

    private final String screenName;

    ScreenType(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String toString() {
        // Gives the screen name, so PRODUCT prints as "category", not "PRODUCT".
        return screenName;
    }
}
