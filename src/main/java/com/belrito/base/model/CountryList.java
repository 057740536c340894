package com.belrito.base.model;

import android.content.Context;
import java.util.ArrayList;
import java.util.Locale;

/** The countries the shipping form offers, the detected one first. */
public class CountryList extends ArrayList<String> {
    public CountryList(Context context, String firstCountryCode) {
        // Added first and skipped in the loop, so it appears once. For "DE", the list is DE
        // followed by the other ISO codes.
        add(firstCountryCode);
        for (String code : Locale.getISOCountries()) {
            if (!code.equals(firstCountryCode)) {
                add(code);
            }
        }
    }
}
