package com.belrito.base.service;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.TaskDispatchRunnable;

import app.checkout.ui.DataResultCallback;
import app.checkout.ui.ReviewDialogHolder;
import app.dispatch.DispatchTask;
import app.tasks2.DispatchRunnable;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ProductSearchQuery;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.LanguageOption;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.Product;
import com.belrito.base.model.SearchParams;
import com.belrito.base.model.ShopPolicy;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AppActionCallback;
import com.belrito.base.util.AndroidActionCallback;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ModelConverter;
import shopify.ShopifyCollection;
import com.belrito.base.util.ProductListCallback;
import com.belrito.base.util.StatusCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import data.ProductQueries;
import graphql.NodeId;
import graphql.ResponseNode;
import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CategoryDto;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ShowcaseDTO;
import kotlin.Unit;
import query.ProductType;
import querybuilder.UserModel;
import shopify.QueryRoot;
import shopify.ServiceSuccess;
import storefront.CollectionProductsArguments;
import storefront.FieldsBuilder;
import storefront.FilterInput;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

import androidx.constraintlayout.core.state.QueryArgument;
import com.belrito.base.model.Customer;
import shopify.ServiceResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The store's catalog: products by id, handle and collection page, and the start-up loader that
 * fills Realm with the store's initial-data config (menu, settings, modules), its home showcases
 * and then, in ShowcaseService, the shop, currency, collections and products.
 */
public class ProductService {
    /** The screen the start-up was started from. */
    public static Activity currentActivity;
    public final SharedPreferences preferences;
    /** The start-up steps still running. */
    public final ArrayList<String> pendingTasks = new ArrayList<>();
    /** The store's collection ids, from the initial-data config. */
    public final ArrayList<String> collectionIds = new ArrayList<>();
    /** Told once the start-up is done (true) or has failed (false, the error first). */
    public final CallbackWrapper listener;
    /**
     * Network answers are posted here, so the loader's steps run on the main thread.
     */
    final Handler main = new Handler(Looper.getMainLooper());

    public ProductService(CallbackWrapper listener) {
        this.listener = listener;
        this.preferences = BelritoApplication.instance.preferences;
    }

    public static Gson createGson() {
        return new Gson();
    }

    /** Starts the start-up: the initial-data config, then the shop's languages. */
    public void start() {
        // "initialData" is marked running before the call. checkCompletion cannot finish the
        // start-up until completeInitialData removes it.
        pendingTasks.add("initialData");
        // The store picked in a multi-store app (SwitchClickListener 25) is the one whose config loads.
        Map<String, Object> store = Collections.singletonMap("store", preferences.getString("multiStoreSelectedStore", null));
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/config/initial-data", store, null,
                InitialDataConfigDto.class, new ApiCallback<InitialDataConfigDto>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // A failed config call ends the start-up through DispatchTask 21, with the
                        // error's body and the listener.
                        main.post(new DispatchTask(e, e.getResponseBody(), listener, 21));
                    }

                    @Override
                    public void onSuccess(InitialDataConfigDto config, int statusCode, Map<String, List<String>> headers) {
                        // The languages query starts from the main thread.
                        main.post(() -> loadLocales(config));
                    }
                });
    }

    /** The shop's languages go, with the config, to the locale step (DataResultCallback 4). */
    private void loadLocales(InitialDataConfigDto config) {
        // A config without categories gives an empty list, never null. The copy keeps the config's
        // own list apart.
        ArrayList<CategoryDto> categories = config.getCategories() == null ? new ArrayList<>() : new ArrayList<>(config.getCategories());
        DataResultCallback callback = new DataResultCallback(this, categories, config, 4);
        RootQuery query = ProductQueries.buildQuery(null, q -> {
            q.addField("localization");
            q.builder.append("{availableLanguages{isoCode}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            if (data == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getShopLocales", null);
                callback.onResult(new Object[0], false);
            } else {
                ArrayList<String> locales = new ArrayList<>();
                // A data answer is taken to always hold localization and its availableLanguages.
                for (Object language : (List<?>) ((ResponseNode) data.get("localization")).get("availableLanguages")) {
                    // Locale.ROOT keeps the lowering independent of the device's language, e.g.
                    // "EN" becomes "en".
                    locales.add(String.valueOf(((ResponseNode) language).get("isoCode")).toLowerCase(Locale.ROOT));
                }
                callback.onResult(new Object[] {locales}, true);
            }
            return Unit.INSTANCE;
        });
    }

    /** After the language is picked: the store's categories, then the config (TaskDispatchRunnable 15). */
    public void loadInitialData(ArrayList<?> categories, InitialDataConfigDto config) {
        // The categories must be stored before the config is applied, because applyInitialConfig
        // reads categoryList for the collection ids.
        BelritoApplication.instance.categoryList = categories;
        new TaskDispatchRunnable(15, new ServiceHolder(this), config).run();
    }

    /** Saves the config (menu, shop settings, store and language choices, modules and integrations), then the general config and social media. */
    public void applyInitialConfig(InitialDataConfigDto config) {
        ReviewDialogHolder holder = new ReviewDialogHolder(this, config, 20);
        // A missing config still goes to step 20, with false, so the start-up hears of it.
        if (config == null) {
            new DispatchRunnable(holder, null, false, 20).run();
            return;
        }
        List<MenuItem> menu = new ArrayList<>();
        // The config's menu must not be null.
        for (Map<String, Object> entry : config.getMenu()) {
            // A top row is added before its children, so each child's parent already has its
            // sequence.
            MenuItem row = toMenuItem(entry, null);
            menu.add(row);
            if (entry.get("children") != null) {
                // Only one level of children is read. Deeper entries are not kept.
                for (Map<String, Object> child : (List<Map<String, Object>>) entry.get("children")) {
                    menu.add(toMenuItem(child, row));
                }
            }
        }
        ProductQueries.save(menu);
        Map<String, Object> general = config.getGeneralConfig();
        // The stored settings are reused when there are some, so fields not set below keep their
        // values.
        ShopSettings settings = ProductQueries.getSettings(Realm.getDefaultInstance());
        if (settings == null) {
            settings = new ShopSettings();
            // A new settings row gets id "1".
            settings.id = "1";
        }
        settings.appName = (String) general.get("appName");
        settings.logoUrl = (String) general.get("logoUrl");
        settings.websiteUrl = (String) general.get("websiteUrl");
        settings.currencyCode = (String) general.get("currencyCode");
        settings.domain = (String) general.get("shopDomain");
        settings.appId = (String) general.get("appId");
        settings.clientId = (String) general.get("customerAccountClientId");
        // Boolean.TRUE.equals turns a missing or non-boolean value into false.
        settings.externalAuth = Boolean.TRUE.equals(general.get("customerAccountEnabled"));
        // A missing page size gives 20. Any number is accepted and cut to an int, e.g. 24.0
        // becomes 24.
        settings.pageSize = general.get("pageSize") == null ? 20 : ((Number) general.get("pageSize")).intValue();
        settings.hideUnavailableProducts = Boolean.TRUE.equals(general.get("hideUnavailableProducts"));
        settings.productPagesEnabled = Boolean.TRUE.equals(general.get("productPagesEnabled"));
        settings.feedbackEnabled = Boolean.TRUE.equals(general.get("feedbackEnabled"));
        // The default language is taken only when none is stored yet, so the shopper's choice
        // survives a reload.
        if (settings.language == null) {
            settings.language = (String) general.get("defaultLanguage");
        }
        // The lists are cleared before refilling, so options and policies removed from the config
        // disappear.
        settings.paymentOptions.clear();
        if (general.get("paymentOptions") != null) {
            settings.paymentOptions.addAll((List<String>) general.get("paymentOptions"));
        }
        settings.policies.clear();
        for (Map<String, Object> entry : general.get("policies") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) general.get("policies")) {
            ShopPolicy policy = new ShopPolicy();
            policy.title = (String) entry.get("title");
            policy.url = (String) entry.get("url");
            settings.policies.add(policy);
        }
        ProductQueries.saveSettings(settings);
        AppConfig.multiStore = Boolean.TRUE.equals(general.get("multiStore"));
        // The language options are rebuilt from scratch, so an absent list leaves none.
        AppConfig.languageOptions.clear();
        for (Map<String, Object> entry : general.get("languageOptions") == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) general.get("languageOptions")) {
            LanguageOption option = new LanguageOption();
            option.languageCode = (String) entry.get("languageCode");
            option.displayName = (String) entry.get("displayName");
            AppConfig.languageOptions.add(option);
        }
        // Modules and integrations are each replaced entirely by the config's active ones.
        readSwitches(config.getModules(), AppConfig.modules);
        readSwitches(config.getIntegrations(), AppConfig.integrations);
        AppConfig.sizeCharts.clear();
        if (config.getSizeCharts() != null) {
            AppConfig.sizeCharts.addAll(config.getSizeCharts());
        }
        // One collection id per category, in category order. Duplicates are kept.
        collectionIds.clear();
        for (Object category : BelritoApplication.instance.categoryList) {
            collectionIds.add(((CategoryDto) category).getCollectionId());
        }
        // The general config and the social media bar (DispatchRunnable 20), then the store's data.
        new DispatchRunnable(holder, config, true, 20).run();
    }

    /** A menu row; a group's rows follow it in sequence order. */
    private static MenuItem toMenuItem(Map<String, Object> entry, MenuItem parent) {
        MenuItem item = new MenuItem();
        item.id = (String) entry.get("id");
        item.parentId = parent == null ? null : parent.id;
        item.type = (String) entry.get("type");
        item.name = (String) entry.get("title");
        item.categoryId = (String) entry.get("value");
        item.color = (String) entry.get("color");
        // A missing sequence counts as 0.
        int sequence = entry.get("sequence") == null ? 0 : ((Number) entry.get("sequence")).intValue();
        // A top row gets sequence × 1000 and a child gets its parent's plus its own. For example,
        // top 2 gives 2000 and its child 3 gives 2003, which sorts before the next top row at
        // 3000. Child sequences from 1000 on would run into the next group.
        item.sequence = parent == null ? sequence * 1000 : parent.sequence + sequence;
        return item;
    }

    /** The active modules or integrations, each with its settings as text. */
    private static void readSwitches(List<Map<String, Object>> entries, HashMap<String, HashMap<String, String>> into) {
        // The target is cleared even when the config has no entries, so nothing stays from an
        // earlier load.
        into.clear();
        if (entries == null) {
            return;
        }
        for (Map<String, Object> entry : entries) {
            // Only an explicit false skips an entry. A missing "active" counts as active.
            if (Boolean.FALSE.equals(entry.get("active"))) {
                continue;
            }
            HashMap<String, String> settings = new HashMap<>();
            // Without a "values" map the entry itself is read, so its own keys such as "name" and
            // "active" become settings too.
            Map<String, Object> values = entry.get("values") instanceof Map ? (Map<String, Object>) entry.get("values") : entry;
            for (Map.Entry<String, Object> value : values.entrySet()) {
                // Nulls and nested maps are dropped. Any other value, lists included, is kept as
                // its String.valueOf text.
                if (value.getValue() != null && !(value.getValue() instanceof Map)) {
                    settings.put(value.getKey(), String.valueOf(value.getValue()));
                }
            }
            // A later entry with the same name replaces an earlier one.
            into.put((String) entry.get("name"), settings);
        }
    }

    /** The home showcases go to TaskDispatchRunnable 14, which saves them (none when the call fails). */
    protected void loadShowcases() {
        ServiceHolder holder = new ServiceHolder(this);
        BelritoApplication.instance.getApiClient().callAsync("GET", "/api/showcases", null, null,
                new TypeToken<List<ShowcaseDTO>>() {}.getType(), new ApiCallback<List<ShowcaseDTO>>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // A failed showcases call is reported. Step 14 still runs, with null, so
                        // the start-up goes on without showcases.
                        ServiceResponse.sendBugsnagWarning("", e, "Brightcart", "/api/showcases", null);
                        main.post(new TaskDispatchRunnable(14, holder, null));
                    }

                    @Override
                    public void onSuccess(List<ShowcaseDTO> showcases, int statusCode, Map<String, List<String>> headers) {
                        main.post(new TaskDispatchRunnable(14, holder, showcases));
                    }
                });
    }

    /** The initial data is in: the store's own data loads next. */
    public static void completeInitialData(ProductService service) {
        // The step is removed before the store loads, so checkCompletion can see it is done.
        service.pendingTasks.remove("initialData");
        service.loadStore();
    }

    /** Loads the shop's data after the initial data; ShowcaseService does the work. */
    protected void loadStore() {
        checkCompletion();
    }

    public void checkCompletion() {
        // The start-up finishes only when no step is left running.
        if (pendingTasks.isEmpty()) {
            finish();
        }
    }

    public void finish() {
        // Success has an empty result.
        listener.onResult(new Object[0], true);
    }

    public void onFailure(Exception e, int code) {
        // The exception is the only result.
        listener.onResult(new Object[] {e}, false);
    }

    /** The data of a successful answer without GraphQL errors, else null. */
    static ResponseNode data(ServiceResult result) {
        // An answer carrying GraphQL errors counts as failed even when it also has data.
        if (result instanceof ServiceSuccess && !((ServiceSuccess) result).response.hasErrors) {
            return ((ServiceSuccess) result).response.data;
        }
        return null;
    }

    /** A Storefront root field with one quoted argument, e.g. product(handle:"blue-shirt"). */
    static RootQuery fieldQuery(String field, String argument, String value, String selection) {
        return ProductQueries.buildQuery(null, q -> {
            q.addField(field);
            // The value is quoted. The selection is written as given.
            q.builder.append('(').append(argument).append(':');
            UserModel.appendQuoted(q.builder, value);
            q.builder.append(')').append(selection);
        });
    }

    /**
     * Fetches one product and saves it (TaskDispatchRunnable 25) before the callback hears of it;
     * an unknown product or a failed call gives the callback false.
     */
    static void fetch(RootQuery query, String resultField, ResultCallback callback) {
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            ResponseNode node = data == null ? null : (ResponseNode) data.get(resultField);
            // A node without variants counts as unknown. A node id that is not a product matches
            // no fragment and has none.
            if (node == null || node.get("variants") == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getProduct", null);
                callback.onResult(new Object[0], false);
            } else {
                // The product is saved in step 25, which then tells the callback.
                new TaskDispatchRunnable(25, ModelConverter.toProduct(node), callback).run();
            }
            return Unit.INSTANCE;
        });
    }

    public static void getProduct(NodeId id, StatusCallback callback) {
        fetch(fieldQuery("node", "id", id.value, "{... on Product" + ModelConverter.PRODUCT_FIELDS + "}"), "node",
                (results, success) -> callback.notifyResult(success));
    }

    /** The product with this numeric id. */
    public static void loadProduct(String productId, AndroidActionCallback callback) {
        fetch(fieldQuery("product", "id", "gid://shopify/Product/" + productId, ModelConverter.PRODUCT_FIELDS), "product",
                (results, success) -> callback.onComplete(success));
    }

    public static void fetchProductByHandle(String handle, ActionCallback callback) {
        fetch(fieldQuery("product", "handle", handle, ModelConverter.PRODUCT_FIELDS), "product",
                (results, success) -> callback.onComplete(success));
    }

    /** The product the query names (app.requests.ProductQuery), saved before the callback has it; an unknown one fails. */
    public static void fetchProduct(RootQueryDefinition query, ResultCallback callback) {
        fetch(ProductQueries.buildQuery(null, query), "product", callback);
    }

    /**
     * The products with these ids (unknown ones left out), saved; then has them as a RealmList, or
     * null when the call fails.
     */
    static void fetchNodes(List<String> ids, java.util.function.Consumer<RealmList<Product>> then) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            // A comma goes before every id but the first.
            list.append(list.length() == 0 ? "" : ",");
            UserModel.appendQuoted(list, id);
        }
        RootQuery query = ProductQueries.buildQuery(null, q -> {
            q.addField("nodes");
            q.builder.append("(ids:[").append(list).append("]){... on Product").append(ModelConverter.PRODUCT_FIELDS).append('}');
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            if (data == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getProducts", null);
                // A failed call gives null, which is different from an empty list.
                then.accept(null);
                return Unit.INSTANCE;
            }
            RealmList<Product> products = new RealmList<>();
            for (Object node : (List<?>) data.get("nodes")) {
                // Unknown ids come back as null nodes and are skipped, so the list can be shorter
                // than ids.
                if (node != null) {
                    products.add(ModelConverter.toProduct((ResponseNode) node));
                }
            }
            ProductQueries.save(products);
            then.accept(products);
            return Unit.INSTANCE;
        });
    }

    /** The products with these ids, saved before the callback hears whether every one was found. */
    public static void getProducts(StatusCallback callback, List<NodeId> ids) {
        List<String> values = new ArrayList<>();
        for (NodeId id : ids) {
            values.add(id.value);
        }
        // True only when every id was found. Any unknown id or a failed call gives false.
        fetchNodes(values, products -> callback.notifyResult(products != null && products.size() == values.size()));
    }

    /** The first page of all the store's products again (after the shopper changed the currency), saved. */
    public static void fetchProducts(CallbackWrapper callback) {
        // A failed page has null products, which the callback hears as false.
        getAllProducts(null, null, null, (products, nextPage, hasNextPage, filters, total) ->
                callback.onResult(new Object[] {products}, products != null), null);
    }

    /** The currencies of the shop's countries (localization), each a chooser row: its "code" and its "name" with the symbol. */
    public static void fetchCurrencies(CallbackWrapper callback) {
        RootQuery query = ProductQueries.buildQuery(null, q -> {
            q.addField("localization");
            q.builder.append("{availableCountries{currency{isoCode,name,symbol}}}");
        });
        BasketService.send(BasketService.client().queryGraph(query), callback, answer -> {
            // Keyed by currency code, so countries sharing a currency give one row, in the order
            // first seen.
            Map<String, HashMap<String, String>> currencies = new java.util.LinkedHashMap<>();
            for (Object country : (List<?>) ((ResponseNode) answer).getField("availableCountries")) {
                ResponseNode currency = (ResponseNode) ((ResponseNode) country).getField("currency");
                HashMap<String, String> row = new HashMap<>();
                row.put("code", String.valueOf(currency.getField("isoCode")));
                // For example "Euro (€)".
                row.put("name", currency.getField("name") + " (" + currency.getField("symbol") + ")");
                currencies.put(row.get("code"), row);
            }
            callback.onResult(new Object[]{new ArrayList<>(currencies.values())}, true);
        });
    }

    /** The arguments of one page of a product connection: its size, the cursor after which it starts and its order. */
    private static String pageArguments(String after, SearchParams sort) {
        // For example (first:20,after:"abc",sortKey:PRICE,reverse:true). The sort key is written
        // unquoted.
        StringBuilder arguments = new StringBuilder("(first:").append(AppUtils.getPageSize());
        if (after != null) {
            arguments.append(",after:");
            UserModel.appendQuoted(arguments, after);
        }
        if (sort != null && sort.sortKey != null) {
            arguments.append(",sortKey:").append(sort.sortKey).append(",reverse:").append(sort.reverse);
        }
        return arguments.append(')').toString();
    }

    /**
     * Reads a page of a product connection: its products (saved in Realm) go to the callback with
     * the cursor of the next page and whether there is one; a failed call gives no products.
     */
    private static void loadPage(RootQuery query, String[] path, ProductListCallback callback) {
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode connection = data(result);
            // Each step goes one field deeper. A missing field anywhere stops at null.
            for (int i = 0; connection != null && i < path.length; i++) {
                connection = (ResponseNode) connection.get(path[i]);
            }
            if (connection == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getProducts", null);
                callback.onResult(null, null, false, null, 0);
                return Unit.INSTANCE;
            }
            ArrayList<Product> products = new ArrayList<>();
            // A found connection is taken to always hold nodes and pageInfo.
            for (Object node : (List<?>) connection.get("nodes")) {
                products.add(ModelConverter.toProduct((ResponseNode) node));
            }
            // The products are saved before the callback runs.
            ProductQueries.save(products);
            ResponseNode pageInfo = (ResponseNode) connection.get("pageInfo");
            // The count passed is this page's size, not the collection's total.
            callback.onResult(products, (String) pageInfo.get("endCursor"), Boolean.TRUE.equals(pageInfo.get("hasNextPage")),
                    (List<?>) connection.get("filters"), products.size());
            return Unit.INSTANCE;
        });
    }

    private static final String PAGE_FIELDS = "{pageInfo{hasNextPage,endCursor},filters{id,label,type,values{id,label,count,input}},nodes"
            + ModelConverter.PRODUCT_FIELDS + "}";

    /**
     * One page of a collection's products with the filters (a list of FilterInput, or null for
     * none), after the cursor pageNo (null for the first).
     */
    public static void getProductsByCategory(Activity activity, String pageNo, String categoryId, ProductListCallback callback,
                                             SearchParams sortKey, String query, Object filterParams) {
        // The builder opens with "{products". The closing "}" after PAGE_FIELDS ends that brace.
        FieldsBuilder products = new FieldsBuilder(9, new StringBuilder("{products"));
        CollectionProductsArguments arguments = new CollectionProductsArguments(products);
        // Without sort parameters the page is asked for unsorted and not reversed.
        new app.tasks2.ResultCallback(filterParams, pageNo, sortKey == null ? new SearchParams(null, false) : sortKey, 0).applyArguments(arguments);
        // The argument list must be closed before the page fields are appended.
        arguments.end();
        loadPage(fieldQuery("collection", "id", categoryId, products.builder + PAGE_FIELDS + "}"),
                new String[] {"collection", "products"}, callback);
    }

    /** One page of all the store's products. */
    public static void getAllProducts(Activity activity, String pageNo, SearchParams sortKey, ProductListCallback callback, String query) {
        loadPage(ProductQueries.buildQuery(null, q -> {
            q.addField("products");
            q.builder.append(pageArguments(pageNo, sortKey)).append(PAGE_FIELDS);
        }), new String[] {"products"}, callback);
    }

    /**
     * One page of a search (ProductSearchQuery builds it): the products matching the text and the
     * filters, after the cursor pageNo (null for the first), saved in Realm; the callback gets them
     * with the cursor of the last, whether more follow, the search's filters and its total count.
     * A failed call gives no products.
     */
    public static void searchProducts(String text, SearchParams sortKey, String pageNo, ArrayList<FilterInput> filters,
                                      ProductListCallback callback) {
        ArrayList<ProductType> types = new ArrayList<>(Collections.singletonList(ProductType.PRODUCT));
        RootQuery query = ProductQueries.buildQuery(null, new ProductSearchQuery(text, sortKey, pageNo, types, filters));
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            ResponseNode search = data == null ? null : (ResponseNode) data.get("search");
            if (search == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "search", null);
                callback.onResult(null, null, false, null, 0);
                return Unit.INSTANCE;
            }
            ArrayList<Product> products = new ArrayList<>();
            // The cursor starts as pageNo, so a page without edges keeps the cursor it was asked
            // with.
            String cursor = pageNo;
            for (Object edge : (List<?>) search.get("edges")) {
                // The last edge's cursor is the one that leads to the next page.
                cursor = (String) ((ResponseNode) edge).get("cursor");
                products.add(ModelConverter.toProduct((ResponseNode) ((ResponseNode) edge).get("node")));
            }
            ProductQueries.save(products);
            ResponseNode pageInfo = (ResponseNode) search.get("pageInfo");
            callback.onResult(products, cursor, Boolean.TRUE.equals(pageInfo.get("hasNextPage")),
                    (List<?>) search.get("productFilters"), (Integer) search.get("totalCount"));
            return Unit.INSTANCE;
        });
    }

    /**
     * The store's collections, one after the other: each answer goes to DispatchTask 23, which
     * saves it with those before it; the callback hears when the last is saved or one fails.
     */
    public static void loadCollections(List<String> ids, AppActionCallback callback) {
        // The ids are copied, so changes to the caller's list do not reach the running chain.
        loadCollection(new ArrayList<>(ids), 0, new ArrayList<>(), callback);
    }

    private static void loadCollection(List<String> ids, int index, ArrayList<Object> saved, AppActionCallback callback) {
        // An empty list, or the end of it, reports true.
        if (index >= ids.size()) {
            callback.onResult(true);
            return;
        }
        RootQuery query = fieldQuery("collection", "id", ids.get(index), "{id,title,handle}");
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            if (data(result) == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getCollection", null);
                // The first failure ends the chain. The remaining collections are not asked for.
                callback.onResult(false);
            } else {
                AppActionCallback next = success -> {
                    if (success) {
                        loadCollection(ids, index + 1, saved, callback);
                    } else {
                        callback.onResult(false);
                    }
                };
                // The next collection is asked for only after step 23 reports its save, so only
                // one request runs at a time.
                new DispatchTask(result, next, saved, 23).run();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The page (from 0) of the store's collections, pages of the store's list size: added to the
     * list, then the callback hears whether they came.
     */
    public static void loadCollectionPage(int page, ArrayList<Object> collections, ActionCallback callback) {
        int size = AppUtils.getPageSize();
        RootQuery query = ProductQueries.buildQuery(null, q -> {
            q.addField("collections");
            // Every page asks for all the collections up to its end and skips the earlier ones.
            // With size 20 and page 2 it asks first:60 and adds 40 to 59.
            q.builder.append("(first:").append(size * (page + 1)).append("){nodes{id,title,handle}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            if (data == null) {
                ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getCollections", null);
                callback.onComplete(false);
                return Unit.INSTANCE;
            }
            List<?> nodes = (List<?>) ((ResponseNode) data.get("collections")).get("nodes");
            // Fewer collections than page × size add nothing, but the callback still hears true.
            for (int i = page * size; i < nodes.size(); i++) {
                collections.add(ModelConverter.toCollection((ShopifyCollection) nodes.get(i), BelritoApplication.instance.collectionSettings));
            }
            callback.onComplete(true);
            return Unit.INSTANCE;
        });
    }

    /** Renews the signed-in customer's access token. */
    public static void refreshToken(CallbackWrapper callback) {
        // A signed-in customer must be stored in Realm.
        Customer customer = ProductQueries.findCustomer(Realm.getDefaultInstance());
        storefront.MutationQuery mutation = ProductQueries.buildMutation(Collections.emptyList(), new QueryArgument(customer.getToken(), 17));
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new MutationCallback(callback, mutation));
    }

    /** Reads the signed-in customer again (LoginCallback saves it). */
    public static void fetchCustomer(CallbackWrapper callback) {
        Customer customer = ProductQueries.findCustomer(Realm.getDefaultInstance());
        RootQuery query = ProductQueries.buildQuery(AppUtils.getCustomerQueryFields(), new QueryArgument(customer.getToken(), 11));
        BelritoApplication.instance.getGraphClient().queryGraph(query)
                .enqueue(new LoginCallback(null, query, callback, new shopify.ShopifyCustomer[1], customer.getToken(), null));
    }

    /** Puts the basket kept on the device (variant id to quantity) into a cart. */
    public static void syncBasket(Map<String, Integer> items, CallbackWrapper callback) {
        BasketService.addItems(items, callback);
    }

    /** Reads the cart with this id (none: nothing to read). */
    public static void loadBasket(CallbackWrapper callback, String basketId) {
        // Without a cart id the callback is never called.
        if (basketId == null) {
            return;
        }
        // Only the cart's first 100 lines are read.
        RootQuery query = fieldQuery("cart", "id", basketId, "{id,lines(first:100){nodes{id,quantity,merchandise{... on ProductVariant{id}}}}}");
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(result -> {
            ResponseNode data = data(result);
            // The whole answer goes on. Success means the cart was found, so a cart that no longer
            // exists gives false.
            callback.onResult(new Object[] {result}, data != null && data.get("cart") != null);
            return Unit.INSTANCE;
        });
    }

    /** How often each start-up step has been tried again. */
    private final HashMap<String, Integer> retries = new HashMap<>();

    /** The JSON writer of the loader's saved values. */
    public static Gson getSerializer() {
        return createGson();
    }

    /** Whether a failed start-up step may be tried again (up to three times each). */
    public boolean shouldRetry(String task) {
        // Every ask counts. The first three for a step give true and the fourth and later give
        // false.
        int tried = retries.getOrDefault(task, 0);
        retries.put(task, tried + 1);
        return tried < 3;
    }

    /** Runs the start-up again. */
    public void retry() {
        start();
    }
}
