package com.belrito.base.service;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;
import org.json.JSONArray;

/**
 * Recommended products from the recommendation engines the store can use. Rebuy: the product
 * screen builds its URL and RebuyResponseListener reads the answer. Nosto: the top list of a slot,
 * the products of a slot related to given ones, or a custom URL that takes the shopper's session.
 * The requests go through one Volley queue; the engines answer with numeric product ids, and the
 * callback gets those products from the store (saved) as a RealmList, or nothing and false.
 */
public final class RecommendationService {
    /** Nosto's recommendation API. */
    static final String NOSTO_API = "https://api.nosto.com/v1";
    /**
     * Built lazily in getRequestQueue under the class lock, so every request shares one started
     * queue.
     */
    private static RequestQueue requestQueue;

    private RecommendationService() {
    }

    /** The queue of the recommendation requests (answers are not cached: each is asked anew). */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            // Volley dispatches nothing until start() runs, so this call must stay here.
            requestQueue.start();
        }
        return requestQueue;
    }

    /** The best sellers of a Nosto slot. */
    public static String buildTopListUrl(String limit, String slot) {
        // Both values are percent-encoded. For example, slot "front page" with limit "5" gives
        // ...?slot=front%20page&limit=5.
        return NOSTO_API + "/recommendations?slot=" + Uri.encode(slot) + "&limit=" + Uri.encode(limit);
    }

    /** The products of a Nosto slot related to these (numeric ids); none without a product. */
    public static String buildRelatedUrl(String limit, String slot, List<String> productIds) {
        // An empty list gives null, so the caller must check the URL before loading it. A null
        // list throws.
        if (productIds.isEmpty()) {
            return null;
        }
        // Ids are joined with commas and then encoded, so [1, 2] becomes &products=1%2C2.
        return buildTopListUrl(limit, slot) + "&products=" + Uri.encode(TextUtils.join(",", productIds));
    }

    /** The store's own Nosto URL for the shopper's session and a product (numeric id). */
    public static String buildCustomUrl(String session, String url, String productId) {
        // Uses & when the URL already has a query. For example, "x?a=1" gives "x?a=1&session=...",
        // while "x" gives "x?session=...".
        return url + (url.contains("?") ? "&" : "?") + "session=" + Uri.encode(session) + "&products=" + Uri.encode(productId);
    }

    /** Opens a Nosto session for the shopper; the callback has its answer. */
    public static void fetchSession(NostoSessionCallback callback) {
        // The callback serves as both the answer and the error listener of this bodiless POST.
        getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, NOSTO_API + "/sessions", null, callback, callback));
    }

    /** The products a Nosto URL recommends. */
    public static void loadRecommendations(ResultCallback callback, String url) {
        getRequestQueue().add(new JsonObjectRequest(Request.Method.GET, url, null,
                answer -> deliver(answer.optJSONArray("products"), "product_id", callback),
                error -> {
                    ServiceResponse.sendBugsnagWarning(url, error, "Nosto", "recommendations", null);
                    callback.onResult(new Object[0], false);
                }));
    }

    /** The products whose numeric ids the engine's items hold under the key, from the store. */
    static void deliver(JSONArray items, String key, ResultCallback callback) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            ids.add("gid://shopify/Product/" + items.optJSONObject(i).opt(key));
        }
        // No array or an empty one still counts as success: the callback gets an empty list, and
        // the store is never called.
        if (ids.isEmpty()) {
            callback.onResult(new Object[] {new RealmList<>()}, true);
            return;
        }
        // A null from the store means failure, and the callback gets no results and false.
        ProductService.fetchNodes(ids, products -> callback.onResult(products == null ? new Object[0] : new Object[] {products}, products != null));
    }
}
