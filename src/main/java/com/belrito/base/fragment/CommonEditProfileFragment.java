package com.belrito.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.checkout.ui.EditProfileClickListener;
import com.belrito.R;
import com.belrito.base.model.Customer;
import com.hbb20.CountryCodePicker;
import data.ProductQueries;
import io.realm.Realm;

/** The profile editing screen (the host of the profile callbacks): the customer's name and phone. */
public class CommonEditProfileFragment extends BaseFragment {
    public View focusView;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText phoneEdit;
    public TextView firstNameLabel;
    public TextView lastNameLabel;
    public View firstNameLine;
    public View lastNameLine;
    public ImageView flagImage;
    public CountryCodePicker countryPicker;
    /** The dialing code put before the number; empty while the number is typed in full. */
    public String phoneCode = "";

    /** Its context, or the application's once it is detached. */
    public Context getSafeContext() {
        // Callbacks may run after the fragment is detached. Falling back to the application
        // context keeps them from getting null.
        return getContext() != null ? getContext() : com.belrito.BelritoApplication.instance;
    }

    public Context getHostContext() {
        return getSafeContext();
    }

    /** The number without the spaces, dashes and brackets it may be typed with. */
    public static String cleanPhoneNumber(String phone) {
        // For example, "+1 (234) 567-89" becomes "+123456789". A plus sign is kept wherever it
        // stands, and a null phone throws NullPointerException.
        return phone.replaceAll("[^0-9+]", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        focusView = view;
        firstNameEdit = view.findViewById(R.id.firstNameEdit);
        lastNameEdit = view.findViewById(R.id.lastNameEdit);
        phoneEdit = view.findViewById(R.id.phoneEdit);
        firstNameLabel = view.findViewById(R.id.firstNameLabel);
        lastNameLabel = view.findViewById(R.id.lastNameLabel);
        firstNameLine = view.findViewById(R.id.firstNameLine);
        lastNameLine = view.findViewById(R.id.lastNameLine);
        flagImage = view.findViewById(R.id.flagImage);
        // The picker is built in code and inserted at index 0 of the phone row, ahead of the
        // number field.
        countryPicker = new CountryCodePicker(inflater.getContext());
        ((LinearLayout) view.findViewById(R.id.phoneLayout)).addView(countryPicker, 0);
        // The listener is given code 1 for the picker and code 0 for the save button, and tells
        // the two clicks apart by that number.
        countryPicker.setOnClickListener(new EditProfileClickListener(this, 1));
        view.findViewById(R.id.saveButton).setOnClickListener(new EditProfileClickListener(this, 0));
        refreshProfile();
        return view;
    }

    /** Fills the form with the signed-in customer as saved. */
    public void refreshProfile() {
        // This expects a stored customer. With none, the next line throws NullPointerException.
        Customer customer = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
        firstNameEdit.setText(customer.firstName);
        lastNameEdit.setText(customer.lastName);
        phoneEdit.setText(customer.phone);
    }
}
