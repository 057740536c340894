package com.belrito.base.model;

/** The text styles the theme gives a font to; the name is what AppUtils.getTypeface reads. */
public enum FontType {
    /**
     * Renaming a constant changes the name getTypeface receives.
     */
    DEFAULT,
    MEDIUM
}
