package com.belrito.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.checkout.ui.ShippingClickListener;
import app.checkout.ui.ShippingRetryTask;
import app.checkout.ui.ShippingTask;
import app.tasks.TaskRunnable;
import app.tasks2.AddressFormHolder;
import app.tasks2.ShippingState;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.model.CountryList;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.model.SelectedCountry;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AppUtils;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.gson.reflect.TypeToken;
import com.shopify.graphql.support.Input;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import storefront.AddressInput;

/**
 * The shipping step of the checkout: the address form (filled with the edited address, or the
 * shopper's email) with its shipping and pickup tabs. Continue (ShippingClickListener 1) saves the
 * address on the account (addressEdit, addressCreate) or gives it to the cart and goes on to the
 * review step; an empty required field or a name without a last name is told in an alert. The
 * address field suggests addresses (Places); a picked one fills the street, city and postcode.
 */
public class CommonShippingFragment extends BaseFragment {
    public TextView selectionText;
    public android.widget.EditText nameInput;
    public android.widget.EditText emailInput;
    public android.widget.EditText companyInput;
    public android.widget.AutoCompleteTextView address1Input;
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
    /** What the step was opened for (the "from" extra), the edited address and the default address's id. */
    public AddressArgs addressArgs;
    /** Whether a guest asked to keep the address on their account. */
    public boolean saveToAccount;
    public View shippingLayout;
    public View pickupLayout;
    public TextView shippingTab;
    public TextView pickupTab;
    public ImageView shippingTabIcon;
    public ImageView pickupTabIcon;
    public Button continueButton;
    public final CountryPicker addressPicker = new CountryPicker();

    /**
     * The arguments the step was opened with, read once in onCreateView. The fields are final, so
     * new arguments mean a new instance.
     */
    public static class AddressArgs {
        public final String mode;
        public final CustomerAdress address;
        public final String defaultAddressId;

        AddressArgs(String mode, CustomerAdress address, String defaultAddressId) {
            this.mode = mode;
            this.address = address;
            this.defaultAddressId = defaultAddressId;
        }
    }

    /** The country list of the form: the picked country becomes the address's. */
    public class CountryPicker {
        /**
         * The dialog lists the display names of countryList's codes in the same order, so the
         * tapped index picks the code at that index. countryList must not change while the dialog
         * is open. The argument is never read.
         */
        public void open(String unused) {
            String[] names = new String[countryList.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = new Locale("", countryList.get(i)).getDisplayCountry();
            }
            new AlertDialog.Builder(requireContext()).setItems(names, (dialog, which) -> setCountry(countryList.get(which))).show();
        }
    }

    public void setCountryList(java.util.List<String> countries) {
        countryList = countries;
    }

    /**
     * The picker's default country is set before its name is read, so the name shown belongs to
     * the new code. SelectedCountry.code is static and is set here too, so it follows the last
     * country picked on any form.
     */
    void setCountry(String code) {
        detectedCountry = code;
        SelectedCountry.code = code;
        ccp.setDefaultCountryUsingNameCode(code);
        defaultCountryName = ccp.getDefaultCountryName();
        countryInput.setText(defaultCountryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        nameInput = view.findViewById(R.id.nameInput);
        emailInput = view.findViewById(R.id.emailInput);
        companyInput = view.findViewById(R.id.companyInput);
        address1Input = view.findViewById(R.id.address1Input);
        address2Input = view.findViewById(R.id.address2Input);
        cityInput = view.findViewById(R.id.cityInput);
        zipInput = view.findViewById(R.id.zipInput);
        provinceInput = view.findViewById(R.id.provinceInput);
        phoneInput = view.findViewById(R.id.phoneInput);
        countryInput = view.findViewById(R.id.countryInput);
        shippingLayout = view.findViewById(R.id.shippingLayout);
        pickupLayout = view.findViewById(R.id.pickupLayout);
        shippingTab = view.findViewById(R.id.shippingTab);
        pickupTab = view.findViewById(R.id.pickupTab);
        shippingTabIcon = view.findViewById(R.id.shippingTabIcon);
        pickupTabIcon = view.findViewById(R.id.pickupTabIcon);
        continueButton = view.findViewById(R.id.continueButton);
        // This picker is never added to the layout. It only turns a country code into its name for
        // setCountry.
        ccp = new com.hbb20.CountryCodePicker(getContext());
        setCountryList(new CountryList(getContext(), Locale.getDefault().getCountry()));
        // Without arguments the step runs as "checkout", with no address to edit and no default
        // address id.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        addressArgs = new AddressArgs(arguments.getString("from", "checkout"),
                (CustomerAdress) arguments.getSerializable("address"), arguments.getString("defaultAddressId"));
        countryInput.setOnClickListener(new ShippingClickListener(this, 0));
        continueButton.setOnClickListener(new ShippingClickListener(this, 1));
        shippingTab.setOnClickListener(new ShippingClickListener(this, 2));
        pickupTab.setOnClickListener(new ShippingClickListener(this, 3));
        // The step opens on the tab a tap would pick: the pickup tab's action when checkoutMode is
        // 1, otherwise the shipping tab's.
        new ShippingClickListener(this, BelritoApplication.instance.checkoutMode == 1 ? 3 : 2).onClick(null);
        new TaskRunnable(18, this, null).run();
        // A new Places session token for this form's suggestions, set before the suggestion
        // adapter is attached.
        BelritoApplication.instance.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
        address1Input.setAdapter(new AddressFormHolder(new ShippingState(0, this, Places.createClient(getContext()))));
        // The form is filled from an address only when one was passed in to be edited.
        if (addressArgs.address != null) {
            new TaskRunnable(17, this, addressArgs.address).run();
        }
        return view;
    }

    public static void selectTab(TextView tab, ImageView icon) {
        tab.setSelected(true);
        icon.setVisibility(View.VISIBLE);
    }

    public void deselectTab(TextView tab, ImageView icon) {
        tab.setSelected(false);
        icon.setVisibility(View.INVISIBLE);
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * The address of the form, or null once an alert tells that a required field (the email too,
     * for a guest) is empty (ShippingTask 11) or the name has no last name (12).
     */
    AddressInput readForm() {
        boolean guest = !((CommonCheckoutActivity) getActivity()).isLoggedIn;
        // A signed-in shopper needs no email, so the sixth slot checks the name again and the
        // array keeps six entries.
        for (TextView field : new TextView[]{nameInput, address1Input, cityInput, zipInput, countryInput, guest ? emailInput : nameInput}) {
            if (TextUtils.isEmpty(text(field))) {
                getActivity().runOnUiThread(new ShippingTask(this, 11));
                return null;
            }
        }
        String name = text(nameInput);
        // The name is split at its last space, so "Ana Maria Lopez" gives first name "Ana Maria"
        // and last name "Lopez". The name is already trimmed, so the space found is never the last
        // character and the last name is never empty.
        int last = name.lastIndexOf(' ');
        if (last < 0) {
            getActivity().runOnUiThread(new ShippingTask(this, 12));
            return null;
        }
        AddressInput input = new AddressInput();
        // The first part is trimmed again for runs of spaces: "Ana  Lopez" gives "Ana".
        input.firstName = Input.value(name.substring(0, last).trim());
        input.lastName = Input.value(name.substring(last + 1));
        input.company = Input.value(text(companyInput));
        input.address1 = Input.value(text(address1Input));
        input.address2 = Input.value(text(address2Input));
        input.city = Input.value(text(cityInput));
        input.province = Input.value(text(provinceInput));
        input.zip = Input.value(text(zipInput));
        // The country is sent as the name shown in the field, not as its code.
        input.country = Input.value(text(countryInput));
        input.phone = Input.value(text(phoneInput));
        return input;
    }

    /** The answer of a request: loading ends, then the next step runs with the results, or a retry prompt shows. */
    CallbackWrapper answer(Runnable retry, Next next) {
        // Answers may arrive off the main thread, so they are handled there. ShippingTask 4 runs
        // before both outcomes, so loading always ends first.
        return (results, success) -> getActivity().runOnUiThread(() -> {
            new ShippingTask(this, 4).run();
            if (success) {
                next.run(results);
            } else {
                retry.run();
            }
        });
    }

    interface Next {
        void run(Object[] results);
    }

    /** The cart has the address: the review step shows it before the order is placed (back comes here again). */
    void openReview(Object[] results) {
        // This step's own arguments go on to the next fragment, and the back stack entry brings
        // the shopper back to this form.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.checkoutContainer, AppUtils.createFragment("review", false, getArguments()))
                .addToBackStack(null)
                .commit();
    }

    /** The signed-in customer's edited address is saved on the account, and the step closes. */
    public void updateAddress() {
        AddressInput input = readForm();
        if (input != null) {
            BasketService.updateAddress(addressArgs.address, input, answer(new ShippingTask(this, 2), results -> getActivity().finish()));
        }
    }

    /** The signed-in customer's new address is saved on the account, and the step closes. */
    public void createAddress() {
        AddressInput input = readForm();
        if (input != null) {
            BasketService.createAddress(input, answer(new ShippingTask(this, 3), results -> getActivity().finish()));
        }
    }

    /** The address is kept on the shopper's account, then given to the cart. */
    public void createCustomerAddress() {
        AddressInput input = readForm();
        if (input != null) {
            // The account gets the address first. Only when that succeeds does createCheckout read
            // the form again and give it to the cart.
            BasketService.createAddress(input, answer(new ShippingTask(this, 1), results -> createCheckout()));
        }
    }

    /** The cart gets the address and the shopper's email, and the review step shows it. */
    public void createCheckout() {
        AddressInput input = readForm();
        if (input != null) {
            // The email field is sent even for a signed-in shopper, for whom it may be empty.
            BasketService.setDeliveryAddress(text(emailInput), input, answer(new ShippingTask(this, 0), this::openReview));
        }
    }

    /** The cart gets the address, then its shipping rates are asked for (ShippingRetryTask 1). */
    public void submitAddress(String mode) {
        AddressInput input = readForm();
        if (input != null) {
            BasketService.setDeliveryAddress(text(emailInput), input,
                    answer(new ShippingRetryTask(this, mode, 0), results -> new ShippingRetryTask(this, mode, 1).run()));
        }
    }

    /** The cart is read again with its delivery address, and the review step shows it. */
    public void fetchRates(String mode) {
        // ShippingTask 19 runs before the request is sent.
        new ShippingTask(this, 19).run();
        BasketService.prepareCheckout(answer(new ShippingRetryTask(this, mode, 0), this::openReview));
    }

    /**
     * The pick-up tab's rows: the shop's pick-up locations (the app backend's), read once, or an alert
     * when they can't be; a picked one keeps its handle as "selectedPickUpHandle", which the pick-up
     * page chooses (PickUpClickListener 1).
     */
    public void loadPickUpLocations() {
        // Rows already in the group mean the locations were read. A failed read adds no rows, so
        // the next call asks again.
        if (((android.widget.RadioGroup) pickupLayout).getChildCount() > 0) {
            return;
        }
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/pickup-locations", null, null,
                new TypeToken<List<Map<String, String>>>() {}.getType(), new ApiCallback<List<Map<String, String>>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // The answer may come after the fragment has left its activity, and then
                        // nothing is shown.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> new com.belrito.base.util.AlertDialogHelper(getActivity())
                                    .showAlert(getString(R.string.ann_error_has_occured), null));
                        }
                    }

                    @Override
                    public void onSuccess(List<Map<String, String>> locations, int statusCode, Map<String, List<String>> headers) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> showPickUpLocations(locations));
                        }
                    }
                });
    }

    void showPickUpLocations(List<Map<String, String>> locations) {
        android.content.SharedPreferences preferences = BelritoApplication.instance.preferences;
        for (Map<String, String> location : locations) {
            android.widget.RadioButton row = new android.widget.RadioButton(getContext());
            row.setText(location.get("name") + "\n" + location.get("address"));
            ((android.widget.RadioGroup) pickupLayout).addView(row);
            // The row is checked before its listener is set, so restoring the saved choice does
            // not write it again. With no saved handle, no row is checked.
            row.setChecked(location.get("handle").equals(preferences.getString("selectedPickUpHandle", null)));
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    // Unchecking also calls this listener; only the newly checked row writes its
                    // handle.
                    preferences.edit().putString("selectedPickUpHandle", location.get("handle")).apply();
                }
            });
        }
    }

    /** An order picked up needs no address: the review step shows the cart. */
    public void submitPickup() {
        BasketService.prepareCheckout(answer(new ShippingTask(this, 0), this::openReview));
    }
}
