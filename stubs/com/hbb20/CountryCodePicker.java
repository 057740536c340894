/*
 * Stand-in for the hbb20 country code picker (its resources do not build with the Debian aapt
 * this project packages with): the default country, by its name code, and its name; the flag's view
 * (a plain image view) and g, which shows the country of a name code again (the default one for null).
 */
package com.hbb20;

import android.content.Context;
import android.widget.TextView;
import java.util.Locale;

/**
 * Unlike hbb20's picker, a RelativeLayout, this stub is a TextView.
 */
public class CountryCodePicker extends TextView {
    private String defaultNameCode = "US";

    private final android.widget.ImageView imageViewFlag;

    public CountryCodePicker(Context context) {
        super(context);
        imageViewFlag = new android.widget.ImageView(context);
    }

    public android.widget.ImageView getImageViewFlag() {
        return imageViewFlag;
    }

    public void g(String nameCode) {
        setText(new Locale("", nameCode == null ? defaultNameCode : nameCode).getDisplayCountry());
    }

    public void setDefaultCountryUsingNameCode(String nameCode) {
        defaultNameCode = nameCode;
        setText(getDefaultCountryName());
    }

    public String getDefaultCountryName() {
        return new Locale("", defaultNameCode).getDisplayCountry();
    }
}
