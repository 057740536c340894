/*
 * Backs an address field's dropdown with Places autocomplete suggestions. Each filter pass sends
 * the typed text as an autocomplete query, using the application's shared session token and the
 * Places client held by shippingState, and waits for the answer on the filter's worker thread.
 * publishResults then swaps the found list into suggestions and redraws. Each row shows a
 * suggestion's full text, and a tap hands the list and the row's position to
 * AddressSuggestionClickListener. The session token and the client must both be set before the
 * shopper starts typing.
 */
package app.tasks2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.model.SuggestionItem;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;

/**
 * The address field's suggestions: what is typed is asked of Places (in the application's
 * session); a tapped row fills the form (AddressSuggestionClickListener).
 */
public final class AddressFormHolder extends BaseAdapter implements Filterable {
    public final ShippingState shippingState;
    public ArrayList<SuggestionItem> suggestions = new ArrayList<>();

    public AddressFormHolder(ShippingState shippingState) {
        this.shippingState = shippingState;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the suggestion's text rather than the SuggestionItem, so anything that reads the
        // item gets plain text.
        return suggestions.get(position).text;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast holds because the root of the inflated
        // framework layout is a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        row.setText(suggestions.get(position).text);
        // A new listener is set on each bind, so a reused row always points at its current
        // position.
        row.setOnClickListener(new AddressSuggestionClickListener(this, suggestions, position));
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList<SuggestionItem> found = new ArrayList<>();
                // A null constraint skips the query, so an empty list is published and the
                // dropdown is cleared.
                if (text != null) {
                    FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(text.toString())
                            .setSessionToken(BelritoApplication.instance.autocompleteSessionToken).build();
                    try {
                        // Tasks.await blocks until Places answers; this is allowed here because
                        // performFiltering runs off the main thread, and Tasks.await throws when
                        // called on the main thread.
                        for (AutocompletePrediction prediction : Tasks.await(((PlacesClient) shippingState.placesClient)
                                .findAutocompletePredictions(request)).getAutocompletePredictions()) {
                            found.add(new SuggestionItem(prediction.getFullText(null).toString(), prediction.getPlaceId()));
                        }
                    } catch (Exception e) {
                        // no suggestions: the shopper types the address
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // The field is pointed at a new list rather than changed in place, so listeners
                // made from the earlier list keep that earlier list.
                suggestions = (ArrayList<SuggestionItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
