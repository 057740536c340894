/*
 * Takes the data of a successful answer without GraphQL errors through ProductService.data and
 * reads its productRecommendations list. It converts each entry to a Product and saves them all in
 * Realm, and only then calls the callback.
 */
package com.belrito.base.service;

import com.belrito.base.model.Product;
import com.belrito.base.util.ModelConverter;

import java.util.List;

import data.ProductQueries;
import graphql.ResponseNode;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shopify.ServiceResult;
import storefront.RootQuery;

/**
 * The Storefront answer of a product's recommendations (kind 0): the products, saved, go to the
 * callback as a RealmList; an unknown product or a failed call gives it false.
 */
public final class ProductRecommendationsCallback implements Function1<ServiceResult, Unit> {
    public final RootQuery request;
    public final ResultCallback callback;
    public final int kind;

    public ProductRecommendationsCallback(RootQuery request, ResultCallback callback, int kind) {
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ServiceResult result) {
        ResponseNode data = ProductService.data(result);
        List<?> nodes = data == null ? null : (List<?>) data.get("productRecommendations");
        // A null list covers both a failed call and a product the store does not know. The warning
        // carries the request and the raw result, and the callback gets an empty array.
        if (nodes == null) {
            ServiceResponse.sendBugsnagWarning(request, result, "Shopify", "productRecommendations", null);
            callback.onResult(new Object[0], false);
            return Unit.INSTANCE;
        }
        // An empty list from the store still succeeds, with an empty RealmList.
        RealmList<Product> products = new RealmList<>();
        for (Object node : nodes) {
            products.add(ModelConverter.toProduct((ResponseNode) node));
        }
        // Saving comes first, so the products are in Realm by the time the callback runs.
        ProductQueries.save(products);
        callback.onResult(new Object[] {products}, true);
        return Unit.INSTANCE;
    }
}
