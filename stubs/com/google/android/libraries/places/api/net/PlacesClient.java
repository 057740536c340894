/*
 * Stand-in for the Google Places SDK's client (not served): address predictions for a typed text
 * and a place's address components, asked of the Places web service
 * (https://maps.googleapis.com/maps/api/place/autocomplete|details/json) off the main thread; the
 * task completes with the answer, or fails with the service's status.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacesClient {
    private static final String BASE = "https://maps.googleapis.com/maps/api/place/";
    private final Executor executor = Executors.newSingleThreadExecutor();

    interface Answer<T> {
        T read(JSONObject json) throws Exception;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return ask("autocomplete/json?input=" + encode(request.query) + "&sessiontoken=" + request.sessionToken, json -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            JSONArray found = json.getJSONArray("predictions");
            for (int i = 0; i < found.length(); i++) {
                predictions.add(new AutocompletePrediction(found.getJSONObject(i).getString("place_id"),
                        found.getJSONObject(i).getString("description")));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // The service is always asked for address_components alone, whatever fields the request
        // was built with, whereas the Places SDK returns the fields the request lists.
        return ask("details/json?place_id=" + encode(request.placeId) + "&fields=address_components&sessiontoken=" + request.sessionToken, json -> {
            List<AddressComponent> components = new ArrayList<>();
            JSONArray found = json.getJSONObject("result").getJSONArray("address_components");
            for (int i = 0; i < found.length(); i++) {
                JSONObject component = found.getJSONObject(i);
                List<String> types = new ArrayList<>();
                for (int t = 0; t < component.getJSONArray("types").length(); t++) {
                    types.add(component.getJSONArray("types").getString(t));
                }
                components.add(new AddressComponent(component.getString("long_name"), component.getString("short_name"), types));
            }
            return new FetchPlaceResponse(new Place(components));
        });
    }

    private <T> Task<T> ask(String path, Answer<T> answer) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try (InputStream in = new URL(BASE + path).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!"OK".equals(json.getString("status")) && !"ZERO_RESULTS".equals(json.getString("status"))) {
                    // Any other status fails the task with an IllegalStateException holding the
                    // status text, whereas the Places SDK fails its tasks with an ApiException.
                    throw new IllegalStateException(json.getString("status"));
                }
                source.setResult(answer.read(json));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
