package com.belrito.base.fragment;

import android.widget.TextView;

/** The shipping step of the checkout: the text of the option picked in its dialogs. */
public class CommonShippingFragment extends BaseFragment {
    public TextView selectionText;
    public android.widget.EditText nameInput;
    public android.widget.EditText emailInput;
    public android.widget.EditText companyInput;
    public android.widget.EditText address1Input;
    public android.widget.EditText address2Input;
    public android.widget.EditText cityInput;
    public android.widget.EditText zipInput;
    public android.widget.EditText provinceInput;
    public android.widget.EditText phoneInput;
    public android.widget.EditText countryInput;
    public com.hbb20.CountryCodePicker ccp;
    /** The country of the address (its code) and the name shown for it. */
    public String detectedCountry;
    public String defaultCountryName;
    public java.util.List<String> countryList;

    public void setCountryList(java.util.List<String> countries) {
        countryList = countries;
    }
}
