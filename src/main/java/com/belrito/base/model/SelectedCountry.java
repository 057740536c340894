package com.belrito.base.model;

/** The country picked on the shipping form. */
public final class SelectedCountry {
    /**
     * One static value shared by the whole process. Each pick overwrites the last, and it is null
     * before the first pick.
     */
    public static String code;

    private SelectedCountry() {
    }
}
