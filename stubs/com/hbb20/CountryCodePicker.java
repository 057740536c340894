/*
 * Stand-in for the hbb20 country code picker (its resources do not build with the Debian aapt
 * this project packages with): the default country, by its name code, and its name.
 */
package com.hbb20;

import android.content.Context;
import android.widget.TextView;
import java.util.Locale;

public class CountryCodePicker extends TextView {
    private String defaultNameCode = "US";

    public CountryCodePicker(Context context) {
        super(context);
    }

    public void setDefaultCountryUsingNameCode(String nameCode) {
        defaultNameCode = nameCode;
        setText(getDefaultCountryName());
    }

    public String getDefaultCountryName() {
        return new Locale("", defaultNameCode).getDisplayCountry();
    }
}
