package com.belrito.base.service;

import android.app.Activity;

import com.belrito.base.model.SearchParams;
import com.belrito.base.util.ProductListCallback;

import graph.ProductModel;
import io.realm.RealmList;

import java.util.List;

/**
 * The variants of a page of add-on products: with the add-ons known before, they go to the
 * listener as one page on the activity's main thread (none when the query failed).
 */
public class VariantsQueryCallback implements CallbackWrapper {
    public final RealmList<Object> addons;
    public final ProductModel products;
    public final Activity activity;
    public final List<String> variantIds;
    public final SearchParams sortKey;
    public final ProductListCallback listener;

    public VariantsQueryCallback(RealmList<Object> addons, ProductModel products, Activity activity, List<String> variantIds,
                                 SearchParams sortKey, ProductListCallback listener) {
        this.addons = addons;
        this.products = products;
        this.activity = activity;
        this.variantIds = variantIds;
        this.sortKey = sortKey;
        this.listener = listener;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        if (success) {
            // A failed query adds nothing, and the listener still gets the add-ons known before.
            addons.addAll((List<?>) results[0]);
        }
        // This is read before posting to the main thread. A null hasNextPage counts as no further
        // page.
        Boolean hasNextPage = products.details().value();
        // The count passed on is addons.size(), so it includes the variants just added.
        activity.runOnUiThread(() -> listener.onResult(addons, null, Boolean.TRUE.equals(hasNextPage), null, addons.size()));
    }
}
