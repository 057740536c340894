/*
 * Handles a tap on one address suggestion. It hides the keyboard, puts the suggestion text in the
 * first address field, closes the dropdown and clears city and zip. It then asks the Places client
 * for the chosen place's address components, using the application's autocomplete session token.
 * The fetch is asynchronous: a PlaceFetchSuccessListener built for the fragment with mode 1
 * receives the result, and failures go to a FailureListener with code 23.
 */
package app.tasks2;

import checkout.PlaceFetchSuccessListener;

import android.view.View;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.SuggestionItem;
import com.belrito.base.util.AppUtils;

import listeners.FailureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AddressSuggestionClickListener implements View.OnClickListener {
    public final AddressFormHolder holder;
    /**
     * Fixed at construction; if the list shrinks before a tap, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;
    public final ArrayList<SuggestionItem> suggestions;

    public AddressSuggestionClickListener(AddressFormHolder holder, ArrayList<SuggestionItem> suggestions, int position) {
        this.holder = holder;
        this.suggestions = suggestions;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ShippingState shippingState = this.holder.shippingState;
        SuggestionItem selectedSuggestion = this.suggestions.get(this.position);
        CommonShippingFragment fragment = (CommonShippingFragment) shippingState.fragment;

        AppUtils.hideKeyboard(fragment.getActivity());
        fragment.address1Input.setText(selectedSuggestion.text);
        fragment.address1Input.dismissDropDown();
        
        // City and zip are emptied so values from an earlier address don't stay on screen while
        // the new place loads.
        fragment.cityInput.setText("");
        fragment.zipInput.setText("");

        // Only address components are requested, so the returned Place carries just that field.
        List<Place.Field> fieldsToFetch = Collections.singletonList(Place.Field.ADDRESS_COMPONENTS);
        String placeIdKey = selectedSuggestion.placeId;
        // A suggestion without a placeId throws NullPointerException here, after the text fields
        // have already changed.
        Objects.requireNonNull(placeIdKey);
        
        FetchPlaceRequest fetchRequest = FetchPlaceRequest.builder(placeIdKey, fieldsToFetch).setSessionToken(BelritoApplication.instance.autocompleteSessionToken).build();
        ((PlacesClient) shippingState.placesClient).fetchPlace(fetchRequest)
            .addOnSuccessListener(new PlaceFetchSuccessListener(fragment, 1))
            .addOnFailureListener(new FailureListener(23));
    }
}
