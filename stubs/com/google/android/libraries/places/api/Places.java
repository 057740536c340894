// Stand-in for the Google Places SDK's entry point (not served): the client of the place look-ups.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        // Needs no initialize call, unlike the Places SDK.
        return new PlacesClient();
    }
}
