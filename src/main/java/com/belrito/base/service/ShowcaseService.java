package com.belrito.base.service;

import app.dispatch.DispatchTask;

import com.belrito.BelritoApplication;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.ShopSettings;

import com.google.gson.reflect.TypeToken;

import data.ProductQueries;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import kotlin.Unit;
import storefront.RootQuery;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The start-up loader: after the initial data (ProductService), the shop, its countries and
 * currency (DispatchTask 20), then the home showcases, review sort, customer token, basket,
 * collections and products, until nothing is running.
 */
public class ShowcaseService extends ProductService {
    private static ShowcaseService instance;
    /** The menu's item types, in menu order. */
    public final ArrayList<String> menuTypes = new ArrayList<>();
    /** The loads that still run ("refreshToken", "needCollection", "needProducts"). */
    public final ArrayList<String> runningServices = new ArrayList<>();
    /** The id of an item (a deep link's) to open once the start-up is done. */
    public String pendingId;

    public ShowcaseService(CallbackWrapper listener) {
        super(listener);
        instance = this;
    }

    public static ShowcaseService getInstance() {
        return instance;
    }

    /** The shop, its countries and the shopper's country ("getCurrency"), handled by DispatchTask 20. */
    @Override
    protected void loadStore() {
        RootQuery query = ProductQueries.buildQuery(null, q -> {
            q.addField("localization");
            q.builder.append("{availableCountries{isoCode,name,currency{isoCode,symbol}},country{isoCode,name,currency{isoCode,symbol}}}");
            q.addField("shop");
            q.builder.append("{id,name}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            new DispatchTask(this, result, query, 20).run();
            return Unit.INSTANCE;
        });
    }

    /** The currency to show prices in: the shopper's country's, else the shop's, else the locale's. */
    public String getCurrency(Locale locale) {
        Object country = BelritoApplication.instance.currentCountry;
        if (country instanceof CountryInfo && ((CountryInfo) country).currency != null) {
            return ((CountryInfo) country).currency.code;
        }
        ShopSettings settings = ProductQueries.getSettings(Realm.getDefaultInstance());
        if (settings != null && settings.currencyCode != null) {
            return settings.currencyCode;
        }
        return Currency.getInstance(locale).getCurrencyCode();
    }

    /** The home showcases (TaskDispatchRunnable 14, then ShowcaseCallback). */
    public void loadShowcase() {
        pendingTasks.add("showcase");
        loadShowcases();
    }

    /** The review sort options, kept in the app and as JSON under "reviewSortJson". */
    public void loadReviewSort() {
        pendingTasks.add("reviewSort");
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/reviews/sort", null, null,
                new TypeToken<ArrayList<Map<String, Object>>>() {}.getType(), new ApiCallback<ArrayList<Map<String, Object>>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        ServiceResponse.sendBugsnagWarning("", e, "Brightcart", "/api/reviews/sort", null);
                        main.post(() -> done("reviewSort"));
                    }

                    @Override
                    public void onSuccess(ArrayList<Map<String, Object>> sorts, int statusCode, Map<String, List<String>> headers) {
                        main.post(() -> {
                            BelritoApplication.instance.reviewSorts = sorts;
                            preferences.edit().putString("reviewSortJson", createGson().toJson(sorts)).apply();
                            done("reviewSort");
                        });
                    }
                });
    }

    private void done(String task) {
        pendingTasks.remove(task);
        checkCompletion();
    }

    /** The first page of all the store's products, saved in Realm. */
    public static void loadProducts(LoadCallback callback, String cursor) {
        getAllProducts(null, cursor, null, (products, nextPage, hasNextPage, filters, total) -> callback.onResult(products != null), null);
    }

    @Override
    public void checkCompletion() {
        if (pendingTasks.isEmpty() && runningServices.isEmpty()) {
            finish();
        }
    }

    public void onError(Exception e, int code) {
        onFailure(e, code);
    }
}
