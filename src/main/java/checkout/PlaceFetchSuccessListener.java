package checkout;

import com.belrito.base.fragment.CommonShippingFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/** The picked address suggestion's place: its street, city and postcode fill the shipping form. */
public final class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {
    public final CommonShippingFragment fragment;
    public final int kind;

    public PlaceFetchSuccessListener(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        String number = "";
        String route = "";
        for (AddressComponent component : response.getPlace().getAddressComponents().asList()) {
            // The checks form an else-if chain, so a component listing several of these types is
            // used only for the first one that matches.
            if (component.getTypes().contains("street_number")) {
                number = component.getName();
            } else if (component.getTypes().contains("route")) {
                route = component.getName();
            } else if (component.getTypes().contains("locality")) {
                fragment.cityInput.setText(component.getName());
            } else if (component.getTypes().contains("postal_code")) {
                fragment.zipInput.setText(component.getName());
            }
        }
        // For example, "12" and "Main St" give "12 Main St"; with only a route, trim removes the
        // leading space. Passing false tells the autocomplete field not to filter, so no new
        // suggestion query starts.
        fragment.address1Input.setText((number + " " + route).trim(), false);
    }
}
