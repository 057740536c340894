package com.belrito.base.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.core.state.QueryArgument;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Customer;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.model.FulFillmentTrackingInformation;
import com.belrito.base.model.Fulfillment;
import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;
import com.belrito.base.model.Price;
import com.belrito.base.util.ConfirmCallback;
import com.belrito.base.util.ModelConverter;
import com.belrito.base.util.AppUtils;
import com.shopify.buy3.GraphCall;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.work.impl.TaskDispatchRunnable;

import app.dispatch.DispatchTask;
import cart.CartData;
import data.ProductQueries;
import com.shopify.graphql.support.Input;

import graphql.NodeId;
import graphql.ResponseNode;
import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import querybuilder.UserModel;
import shopify.ServiceFailure;
import shopify.ServiceResult;
import shopify.ServiceSuccess;
import shopify.ShopifyCollection;
import shopify.ShopifyCustomer;
import app.dispatch.CallbackDispatcher;
import storefront.AddressInput;
import storefront.CustomerCreateInput;
import storefront.MutationQuery;
import storefront.QueryResponse;
import storefront.RootQuery;
import storefront.VariantInput;

/**
 * The shopper's cart and account at the store, through the Storefront API: login, the customer's
 * profile and addresses, and the cart (create, load, add, change, remove, discount codes, checkout
 * address). Each answer goes to the caller's callback on the main thread: on success the cart,
 * customer or checkout URL, on failure the error's message when there is one. The signed-in
 * customer is saved to Realm; the cart is kept on the application (currentCart and its lines).
 */
public final class BasketService {
    /**
     * The cart selection in braces, for a cart query or after a payload's cart field.
     */
    static final String CART_FIELDS = "{" + ApiRequestConfig.CART + "}";
    /**
     * Every cart mutation asks for the cart and its userErrors, which answer turns into a failure.
     */
    static final String CART_PAYLOAD = "{cart" + CART_FIELDS + ",userErrors{code,field,message}}";
    static final String ADDRESS_FIELDS = "{" + ApiRequestConfig.ADDRESS + "}";
    /**
     * A customer's addresses are read 50 at most.
     */
    public static final String CUSTOMER_FIELDS = "{id,email,firstName,lastName,phone,defaultAddress{id}"
            + ",addresses(first:50){edges{node" + ADDRESS_FIELDS + "}}}";
    static final String CUSTOMER_ERRORS = "customerUserErrors{code,field,message}";

    private BasketService() {
    }

    /** What is done with the answer of a call that went through. */
    interface Step {
        void accept(Object answer);
    }

    /**
     * The handler of a call's answer. A failed call, a GraphQL error or a user error of the answer
     * goes to the callback as its message; otherwise the answer of the query's one root field (null
     * when the store has none) goes to the step.
     */
    static Function1<ServiceResult, Unit> answer(CallbackWrapper callback, Step step) {
        // Every answer ends in exactly one of two places: the callback as a failure, or the step,
        // which then has to tell the callback itself.
        return result -> {
            // A call that did not go through: the message of its error.
            if (result instanceof ServiceFailure) {
                callback.onResult(new Object[]{((ServiceFailure) result).error.getMessage()}, false);
                return Unit.INSTANCE;
            }
            QueryResponse response = ((ServiceSuccess) result).response;
            // Only the first GraphQL error's message is passed on.
            if (response.hasErrors) {
                callback.onResult(new Object[]{response.errors.get(0).message()}, false);
                return Unit.INSTANCE;
            }
            // Each query here has one root field, so its value is the first of responseData; an
            // empty map gives null, which still reaches the step.
            Object answer = response.data.responseData.isEmpty() ? null : response.data.responseData.values().iterator().next();
            // Only a ResponseNode payload can carry user errors; any other answer goes straight to
            // the step.
            String error = answer instanceof ResponseNode ? firstError((ResponseNode) answer) : null;
            if (error != null) {
                callback.onResult(new Object[]{error}, false);
            } else {
                step.accept(answer);
            }
            // The enqueue callback is a Kotlin Function1, so it has to return Unit.
            return Unit.INSTANCE;
        };
    }

    static void send(GraphCall call, CallbackWrapper callback, Step step) {
        // Posts the call; its answer goes through answer with this callback and step.
        call.enqueue(answer(callback, step));
    }

    private static String firstError(ResponseNode payload) {
        // userErrors is checked before customerUserErrors; the first message of the first
        // non-empty list is returned.
        for (String name : new String[]{"userErrors", "customerUserErrors"}) {
            // A payload without the field counts as having no errors.
            List<?> errors = payload.responseData.containsKey(name) ? (List<?>) payload.getField(name) : null;
            if (errors != null && !errors.isEmpty()) {
                return (String) ((ResponseNode) errors.get(0)).getField("message");
            }
        }
        return null;
    }

    static MutationQuery mutation(String field, String arguments, String selection) {
        return ProductQueries.buildMutation(null, mutation -> {
            mutation.addField(field);
            // Writes field(arguments)selection, e.g. cartNoteUpdate(cartId:"c",note:"n"){…};
            // arguments go in as given, so text values must already be quoted.
            mutation.builder.append('(').append(arguments).append(')').append(selection);
        });
    }

    static RootQuery query(String field, String arguments, String selection) {
        return ProductQueries.buildQuery(null, query -> {
            query.addField(field);
            query.builder.append('(').append(arguments).append(')').append(selection);
        });
    }

    /** A GraphQL string literal. */
    static String quoted(String value) {
        StringBuilder builder = new StringBuilder();
        // Every text value goes through here before it enters query text; numbers such as a
        // quantity go in bare.
        UserModel.appendQuoted(builder, value);
        return builder.toString();
    }

    static com.shopify.buy3.GraphClient client() {
        // The application's Storefront client, shared by every call here.
        return BelritoApplication.instance.getGraphClient();
    }

    static Customer currentCustomer() {
        return ProductQueries.getCurrentCustomer(Realm.getDefaultInstance());
    }

    // --- catalog ----------------------------------------------------------------------------

    /** The pages with these ids (an unknown id is left out), saved by DispatchTask 22 before the callback hears. */
    public static void fetchPages(List<String> ids, CallbackWrapper callback) {
        StringBuilder list = new StringBuilder();
        for (String id : ids) {
            // Comma before every id but the first: ids p1 and p2 give ids:["p1","p2"]; an empty
            // list sends ids:[].
            list.append(list.length() == 0 ? "" : ",").append(quoted(id));
        }
        RootQuery query = query("nodes", "ids:[" + list + "]", "{... on Page{id,title,handle,body}}");
        client().queryGraph(query).enqueue(result -> {
            new DispatchTask(result, callback, query, 22).run();
            return Unit.INSTANCE;
        });
    }

    /** The product with this id, saved before the callback has it; an unknown one fails. */
    public static void fetchProduct(CallbackWrapper callback, String productId, int mode) {
        ProductService.fetch(ProductService.fieldQuery("product", "id", productId, ModelConverter.PRODUCT_FIELDS), "product", callback::onResult);
    }

    /** The collection with this handle, saved before the callback hears whether it was found. */
    public static void fetchCollectionByHandle(String handle, ConfirmCallback callback) {
        send(client().queryGraph(query("collection", "handle:" + quoted(handle), "{id,title,handle}")),
                (results, success) -> callback.onSecondaryResult(false), answer -> {
                    // A null answer means no collection has that handle, and nothing is saved.
                    if (answer != null) {
                        ProductQueries.save(Collections.singletonList(ModelConverter.toCollection((ShopifyCollection) answer, null)));
                    }
                    callback.onSecondaryResult(answer != null);
                });
    }

    // --- login and customer -----------------------------------------------------------------

    /**
     * Signs the customer in: the login answer goes through the app's login step (DispatchTask 24),
     * which reads the customer with the new token; the customer (with addresses and token) is
     * saved and handed on.
     */
    public static void login(String email, String password, CallbackWrapper callback) {
        // The selection asks for the token and its expiry, which DispatchTask 24 goes on with.
        MutationQuery mutation = mutation("customerAccessTokenCreate",
                "input:{email:" + quoted(email) + ",password:" + quoted(password) + "}",
                "{customerAccessToken{accessToken,expiresAt}," + CUSTOMER_ERRORS + "}");
        client().mutateGraph(mutation).enqueue(result -> {
            new DispatchTask(result, callback, mutation, 24).run();
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens an account at the store (customerCreate, written by CallbackDispatcher's
     * defineMutation); the callback gets the new customer, or the store's refusal.
     */
    public static void signUp(String firstName, String lastName, String email, String password, CallbackWrapper callback) {
        CustomerCreateInput input = new CustomerCreateInput(email, password);
        input.firstName = Input.value(firstName);
        input.lastName = Input.value(lastName);
        send(client().mutateGraph(ProductQueries.buildMutation(null, new CallbackDispatcher(input, 0))), callback,
                payload -> callback.onResult(new Object[]{customerOf(payload)}, true));
    }

    /** Has the store send the password reset email to the address (customerRecover). */
    public static void recoverPassword(String email, CallbackWrapper callback) {
        send(client().mutateGraph(mutation("customerRecover", "email:" + quoted(email), "{" + CUSTOMER_ERRORS + "}")), callback,
                payload -> callback.onResult(new Object[0], true));
    }

    /** Deletes the signed-in customer's account at the app backend; the callback hears whether it went. */
    public static void deleteCustomer(CallbackWrapper callback) {
        BelritoApplication.instance.getApiClient().callAsync("POST", "/api/customers/delete", null,
                Collections.singletonMap("customerAccessToken", currentCustomer().accessToken), Object.class,
                new io.swagger.client.ApiCallback<Object>() {
                    @Override
                    public void onFailure(io.swagger.client.ApiException e, int statusCode, Map<String, List<String>> headers) {
                        callback.onResult(new Object[]{e.getMessage()}, false);
                    }

                    @Override
                    public void onSuccess(Object result, int statusCode, Map<String, List<String>> headers) {
                        // An empty result means done; the response body is not read.
                        callback.onResult(new Object[0], true);
                    }
                });
    }

    /** Reads the customer of the token, saves it as the signed-in customer and hands it on. */
    static void fetchCustomer(String accessToken, Date expiresAt, CallbackWrapper callback) {
        RootQuery query = ProductQueries.buildQuery(AppUtils.getCustomerQueryFields(), new QueryArgument(accessToken, 11));
        client().queryGraph(query).enqueue(new LoginCallback(null, query, callback, new ShopifyCustomer[1], accessToken, expiresAt));
    }

    static void saveCustomer(ResponseNode node, String accessToken, Date expiresAt, CallbackWrapper callback) {
        // No customer node fails with an empty result, and nothing is saved.
        if (node == null) {
            callback.onResult(new Object[0], false);
            return;
        }
        Customer customer = new Customer();
        customer.customerId = node.getId().value;
        customer.email = (String) node.getField("email");
        customer.firstName = (String) node.getField("firstName");
        customer.lastName = (String) node.getField("lastName");
        customer.phone = (String) node.getField("phone");
        customer.accessToken = accessToken;
        customer.expiresAt = expiresAt;
        // read again with the same token, a customer signed in through the customer account stays so
        Customer current = currentCustomer();
        customer.externalAuth = current != null && current.externalAuth && accessToken.equals(current.accessToken);
        ResponseNode defaultAddress = (ResponseNode) node.getField("defaultAddress");
        // defaultAddress may be null; only its id is kept.
        customer.defaultAddressId = defaultAddress == null ? null : defaultAddress.getId().value;
        // Each edge's node becomes one CustomerAdress, in the answer's order.
        for (Object edge : (List<?>) ((ResponseNode) node.getField("addresses")).getField("edges")) {
            customer.addresses.add(toAddress((ResponseNode) ((ResponseNode) edge).getField("node")));
        }
        // Saved to Realm and set on the application before the callback hears.
        ProductQueries.saveCustomer(customer);
        BelritoApplication.instance.customer = customer;
        // the menu gets its logout row once the main screen is back
        BelritoApplication.instance.menuNeedsRefresh = true;
        callback.onResult(new Object[]{customer}, true);
    }

    private static ResponseNode customerOf(Object payload) {
        return (ResponseNode) ((ResponseNode) payload).getField("customer");
    }

    public static CustomerAdress toAddress(ResponseNode node) {
        CustomerAdress address = new CustomerAdress();
        address.id = node.getId().value;
        address.firstName = (String) node.getField("firstName");
        address.lastName = (String) node.getField("lastName");
        address.name = (String) node.getField("name");
        address.company = (String) node.getField("company");
        address.address1 = (String) node.getField("address1");
        address.address2 = (String) node.getField("address2");
        address.city = (String) node.getField("city");
        address.province = (String) node.getField("province");
        address.zip = (String) node.getField("zip");
        address.country = (String) node.getField("country");
        // countryCodeV2 is not read as a String, so toString gives its text; null stays null.
        Object countryCode = node.getField("countryCodeV2");
        address.countryCode = countryCode == null ? null : countryCode.toString();
        address.phoneNumber = (String) node.getField("phone");
        return address;
    }

    /** Reads the signed-in customer's profile and addresses again. */
    public static void fetch(CallbackWrapper callback) {
        Customer customer = currentCustomer();
        // Keeps the stored token and expiry; only the profile and addresses are read again.
        fetchCustomer(customer.accessToken, customer.expiresAt, callback);
    }

    /**
     * Per order: up to 50 line items and 10 shipments, each with up to 10 tracking entries.
     */
    static final String ORDER_FIELDS = "{id,name,orderNumber,email,processedAt,financialStatus,fulfillmentStatus,currencyCode,"
            + "totalPrice{amount,currencyCode},lineItems(first:50){edges{node{title,quantity,originalTotalPrice{amount,currencyCode},variant{id,title,image{url},product{id}}}}},"
            + "successfulFulfillments(first:10){trackingCompany,trackingInfo(first:10){number,url}}}";

    /** The signed-in customer's orders, saved; the callback gets them as one list. */
    public static void fetchOrders(CallbackWrapper callback) {
        // At most the customer's first 50 orders.
        send(client().queryGraph(query("customer", "customerAccessToken:" + quoted(currentCustomer().accessToken),
                "{orders(first:50){edges{node" + ORDER_FIELDS + "}}}")), callback, answer -> {
                    if (answer == null) {
                        // the store knows no customer for the token
                        callback.onResult(new Object[]{BelritoApplication.instance.getString(com.belrito.R.string.ann_error_has_occured)}, false);
                        return;
                    }
                    io.realm.RealmList<Order> orders = new io.realm.RealmList<>();
                    for (Object edge : (List<?>) ((ResponseNode) ((ResponseNode) answer).getField("orders")).getField("edges")) {
                        orders.add(toOrder((ResponseNode) ((ResponseNode) edge).getField("node")));
                    }
                    // Saved before the callback gets them.
                    ProductQueries.save(orders);
                    callback.onResult(new Object[]{orders}, true);
                });
    }

    static Order toOrder(ResponseNode node) {
        Order order = new Order();
        order.setId(node.getId().value);
        order.setName((String) node.getField("name"));
        order.setNumber((Integer) node.getField("orderNumber"));
        order.setEmail((String) node.getField("email"));
        order.setProcessedAt((Date) node.getField("processedAt"));
        order.setFinancialStatus(String.valueOf(node.getField("financialStatus")));
        order.setFulfillmentStatus(String.valueOf(node.getField("fulfillmentStatus")));
        order.setCurrencyCode(String.valueOf(node.getField("currencyCode")));
        storefront.Money total = (storefront.Money) node.getField("totalPrice");
        // Money becomes the app's Price: amount plus the currency code as text.
        order.setTotalPrice(new Price().setAmount(total.getAmount()).setCurrencyCode(String.valueOf(total.getCurrencyCode())));
        for (Object edge : (List<?>) ((ResponseNode) node.getField("lineItems")).getField("edges")) {
            ResponseNode line = (ResponseNode) ((ResponseNode) edge).getField("node");
            ResponseNode variant = (ResponseNode) line.getField("variant");
            OrderLineItem item = new OrderLineItem();
            item.setTitle((String) line.getField("title"));
            item.setQuantity((Integer) line.getField("quantity"));
            storefront.Money lineTotal = (storefront.Money) line.getField("originalTotalPrice");
            item.setTotalPrice(new Price().setAmount(lineTotal.getAmount()).setCurrencyCode(String.valueOf(lineTotal.getCurrencyCode())));
            // A line without a variant keeps its title, quantity and total; its variant, product
            // and image stay unset.
            if (variant != null) {
                item.setVariantTitle((String) variant.getField("title"));
                ResponseNode image = (ResponseNode) variant.getField("image");
                if (image != null) {
                    item.setImage(new com.belrito.base.model.LineItemImage());
                    item.getImage().url = String.valueOf(image.getField("url"));
                }
                item.setVariantId(variant.getId().value);
                item.setProductId(((ResponseNode) variant.getField("product")).getId().value);
            }
            order.getOrderLineItems().add(item);
        }
        // A missing successfulFulfillments list counts as no shipments.
        List<?> shipments = (List<?>) node.getField("successfulFulfillments");
        for (Object shipment : shipments == null ? Collections.emptyList() : shipments) {
            // One Fulfillment per shipment; each of its tracking entries repeats the shipment's
            // company.
            Fulfillment fulfillment = new Fulfillment();
            for (Object info : (List<?>) ((ResponseNode) shipment).getField("trackingInfo")) {
                FulFillmentTrackingInformation tracking = new FulFillmentTrackingInformation()
                        .setCompany((String) ((ResponseNode) shipment).getField("trackingCompany"));
                tracking.setNumber((String) ((ResponseNode) info).getField("number"));
                tracking.setUrl(String.valueOf(((ResponseNode) info).getField("url")));
                fulfillment.getFulFillmentTrackingInformations().add(tracking);
            }
            order.getFulfillments().add(fulfillment);
        }
        return order;
    }

    /** Changes the signed-in customer's name. */
    public static void updateProfile(Context context, String firstName, String lastName, CallbackWrapper callback) {
        Customer customer = currentCustomer();
        // Asks for the whole customer back, so it can be saved at once with the unchanged token.
        MutationQuery mutation = mutation("customerUpdate", "customerAccessToken:" + quoted(customer.accessToken)
                        + ",customer:{firstName:" + quoted(firstName) + ",lastName:" + quoted(lastName) + "}",
                "{customer" + CUSTOMER_FIELDS + "," + CUSTOMER_ERRORS + "}");
        send(client().mutateGraph(mutation), callback,
                payload -> saveCustomer(customerOf(payload), customer.accessToken, customer.expiresAt, callback));
    }

    /** Renews the signed-in customer's access token, then tells the callback (a failure with its message). */
    public static void runAuthenticated(CallbackWrapper callback) {
        Customer customer = currentCustomer();
        MutationQuery mutation = ProductQueries.buildMutation(null, new QueryArgument(customer.accessToken, 17));
        send(client().mutateGraph(mutation), callback, payload -> {
            // The renewed token and its expiry replace the stored ones within one Realm
            // transaction.
            ResponseNode token = (ResponseNode) ((ResponseNode) payload).getField("customerAccessToken");
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            customer.accessToken = (String) token.getField("accessToken");
            customer.expiresAt = (Date) token.getField("expiresAt");
            realm.commitTransaction();
            callback.onResult(new Object[0], true);
        });
    }

    /** Reads the signed-in customer's profile and addresses again, after a login through the customer account. */
    public static void syncCustomerData() {
        // The answer is not passed on: the customer is saved, and this callback does nothing.
        fetch((results, success) -> {
        });
    }

    /** Makes the address the customer's default one; the callback gets the customer. */
    public static void setDefaultAddress(CustomerAdress address, AddressRequestCallback callback) {
        Customer customer = currentCustomer();
        MutationQuery mutation = mutation("customerDefaultAddressUpdate", "customerAccessToken:" + quoted(customer.accessToken)
                + ",addressId:" + quoted(address.id), "{customer" + CUSTOMER_FIELDS + "," + CUSTOMER_ERRORS + "}");
        // The address callback is adapted so the shared answer handling and saveCustomer can call
        // it.
        CallbackWrapper answer = callback::onAddressResponse;
        send(client().mutateGraph(mutation), answer,
                payload -> saveCustomer(customerOf(payload), customer.accessToken, customer.expiresAt, answer));
    }

    /** Changes one of the signed-in customer's addresses (the app's customerAddressUpdate mutation); the callback gets the customer read again. */
    public static void updateAddress(CustomerAdress address, AddressInput input, CallbackWrapper callback) {
        Customer customer = currentCustomer();
        send(client().mutateGraph(ProductQueries.buildMutation(null, new app.tasks2.ResultCallback(customer.accessToken, address, input, 0))), callback,
                payload -> fetch(callback));
    }

    /** Adds an address to the signed-in customer's; the callback gets the customer read again. */
    public static void createAddress(AddressInput input, CallbackWrapper callback) {
        Customer customer = currentCustomer();
        StringBuilder arguments = new StringBuilder("customerAccessToken:" + quoted(customer.accessToken) + ",address:");
        // The input writes itself as a GraphQL object right after address:.
        input.appendTo(arguments);
        send(client().mutateGraph(mutation("customerAddressCreate", arguments.toString(), "{customerAddress{id}," + CUSTOMER_ERRORS + "}")),
                callback, payload -> fetch(callback));
    }

    /**
     * Reads the signed-in customer's addresses and default address from the Customer Account API;
     * the app's address step (TaskDispatchRunnable 21) hands them to the callback as (list of
     * addresses, default address), or fails with the answer's error.
     */
    public static void fetchAddresses(Context context, ResultCallback callback) {
        // The Customer Account API endpoint is built from the shop's id, with the API version
        // fixed in the path.
        String url = "https://shopify.com/" + AppUtils.formatShopId(ProductQueries.getShop().realmGet$id())
                + "/account/customer/api/2025-04/graphql";
        // The Customer Account API names these fields phoneNumber and territoryCode, unlike the
        // Storefront ADDRESS fields.
        String query = "query { customer { defaultAddress " + ACCOUNT_ADDRESS_FIELDS
                + " addresses(first: 50) { nodes " + ACCOUNT_ADDRESS_FIELDS + " } } }";
        // A new queue for each call, stopped once its one request finishes, so no queue outlives
        // the call.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(new AddressUpdateRequest(url, buildQueryBody(query),
                json -> new TaskDispatchRunnable(21, json, callback).run(),
                error -> callback.onResult(new Object[]{error.toString()}, false),
                currentCustomer().accessToken));
    }

    static final String ACCOUNT_ADDRESS_FIELDS = "{ id firstName lastName name company address1 address2 city province zip country territoryCode phoneNumber }";

    /** The JSON body of a GraphQL request with this query text. */
    public static JSONObject buildQueryBody(String query) {
        try {
            // put throws JSONException only for a null name or a non-finite number, neither
            // possible here, so the exception is rethrown unchecked.
            return new JSONObject().put("query", query);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // --- cart -------------------------------------------------------------------------------

    /** Keeps the store's answer as the shopper's cart: the application's cart and lines, the stored cart id (no longer checked out). */
    static void applyCart(CartData cart) {
        BelritoApplication application = BelritoApplication.instance;
        application.currentCart = cart;
        // The lines list is cleared and filled in place, so anyone holding it sees the new lines.
        List<Object> lines = BelritoApplication.getCartLines();
        lines.clear();
        for (Object edge : (List<?>) ((ResponseNode) cart.getField("lines")).getField("edges")) {
            lines.add(((ResponseNode) edge).getField("node"));
        }
        // Removing cartStatus marks the cart as no longer checked out.
        application.preferences.edit().putString("basketId", cart.getId().value).remove("cartStatus").apply();
    }

    /** Forgets the shopper's cart. */
    static void clearCart() {
        BelritoApplication.instance.currentCart = null;
        BelritoApplication.getCartLines().clear();
        // Only basketId is removed; other preferences, such as the discount codes, stay.
        BelritoApplication.instance.preferences.edit().remove("basketId").apply();
    }

    /** The step that keeps the answered cart (a cart, or a cart mutation's payload) as the shopper's cart and hands it to the next step. */
    static Step keepCart(CallbackWrapper callback, Step then) {
        return answer -> {
            // A CartData is the cart itself (from a cart query); any other ResponseNode is a
            // mutation payload, and its cart field is taken.
            CartData cart = (CartData) (answer instanceof ResponseNode && !(answer instanceof CartData)
                    ? ((ResponseNode) answer).getField("cart") : answer);
            // No cart (an unknown id, or a payload without one) forgets the stored cart and fails
            // with an empty result.
            if (cart == null) {
                clearCart();
                callback.onResult(new Object[0], false);
            } else {
                applyCart(cart);
                then.accept(cart);
            }
        };
    }

    /** Sends a cart mutation or query; the answered cart becomes the shopper's cart and goes to the callback. */
    static void sendCart(GraphCall call, CallbackWrapper callback) {
        send(call, callback, keepCart(callback, cart -> callback.onResult(new Object[]{cart}, true)));
    }

    static void sendCart(MutationQuery mutation, CallbackWrapper callback) {
        sendCart(client().mutateGraph(mutation), callback);
    }

    private static String cartId() {
        return quoted(AppUtils.getBasketId());
    }

    /** The buyer identity of the signed-in customer as cart input, or null. */
    private static String buyerIdentity() {
        Customer customer = currentCustomer();
        // Without a token there is no buyer; the email is added only when it is known.
        return customer == null || customer.accessToken == null ? null
                : "{customerAccessToken:" + quoted(customer.accessToken) + (customer.email == null ? "" : ",email:" + quoted(customer.email)) + "}";
    }

    /** Creates a new cart for the shopper (signed-in customer as its buyer). */
    public static void createCart(CallbackWrapper callback) {
        createCart(new ArrayList<>(), callback);
    }

    static void createCart(List<VariantInput> lines, CallbackWrapper callback) {
        String buyer = buyerIdentity();
        StringBuilder input = new StringBuilder("input:{lines:");
        appendLines(input, lines);
        // buyerIdentity goes in only for a signed-in customer; no lines gives input:{lines:[]}.
        sendCart(mutation("cartCreate", input + (buyer == null ? "" : ",buyerIdentity:" + buyer) + "}", CART_PAYLOAD), callback);
    }

    /** Writes the lines as a CartLineInput list. */
    static void appendLines(StringBuilder builder, List<VariantInput> lines) {
        builder.append('[');
        for (int i = 0; i < lines.size(); i++) {
            // Comma between lines; an empty list writes [].
            if (i > 0) {
                builder.append(',');
            }
            lines.get(i).appendTo(builder);
        }
        builder.append(']');
    }

    /** Reads the cart with this id as the shopper's cart; an unknown cart is forgotten and fails. */
    public static void loadCart(CallbackWrapper callback, String cartId) {
        sendCart(client().queryGraph(query("cart", "id:" + quoted(cartId), CART_FIELDS)), callback);
    }

    /** Reads the shopper's cart again; with no cart yet the basket is empty. */
    public static void loadBasket(Context context, CallbackWrapper callback) {
        // Without a stored cart id the cart is cleared and the callback succeeds with no results.
        if (TextUtils.isEmpty(AppUtils.getBasketId())) {
            clearCart();
            callback.onResult(new Object[0], true);
        } else {
            loadCart(callback, AppUtils.getBasketId());
        }
    }

    /** Reads the shared cart with this id as the shopper's cart. */
    public static void fetchBasket(CallbackWrapper callback, String basketId, int mode) {
        loadCart(callback, basketId);
    }

    /** Makes the signed-in customer the buyer of the shopper's cart, if there is one, after a login. */
    public static void syncBasket() {
        if (!TextUtils.isEmpty(AppUtils.getBasketId())) {
            // Both answers are dropped; what matters is the cart kept as the shopper's.
            attachBuyer((results, success) -> {
            }, cart -> {
            });
        }
    }

    /** Adds the lines to the shopper's cart, creating the cart with them if there is none. */
    static void addLines(List<VariantInput> lines, CallbackWrapper callback) {
        if (TextUtils.isEmpty(AppUtils.getBasketId())) {
            createCart(lines, callback);
        } else {
            // ApiRequestConfig(21) selects the cart fields for the answered cart.
            sendCart(ProductQueries.buildMutation(null, new MutationRequest(lines, new ApiRequestConfig(21), 2)), callback);
        }
    }

    static VariantInput line(String variantId, int quantity) {
        VariantInput line = new VariantInput(new NodeId(variantId));
        line.quantity = Input.value(quantity);
        return line;
    }

    /** Adds the variant to the shopper's cart. */
    public static void addToCart(CallbackWrapper callback, String variantId, int quantity) {
        addLines(Collections.singletonList(line(variantId, quantity)), callback);
    }

    /** Makes sure the shopper has a cart, then hands it to the callback (which adds its line). */
    public static void addToCartWithParams(Map<String, Object> params, CallbackWrapper callback) {
        if (TextUtils.isEmpty(AppUtils.getBasketId())) {
            createCart(callback);
        } else {
            loadCart(callback, AppUtils.getBasketId());
        }
    }

    /** Adds every variant of the map (variant id to quantity) to the shopper's cart. */
    public static void addItems(Map map, CallbackWrapper callback) {
        List<VariantInput> lines = new ArrayList<>();
        for (Object entry : map.entrySet()) {
            Map.Entry variant = (Map.Entry) entry;
            // Keys become variant ids as text and values must be Numbers: {"v1": 2} adds 2 of v1.
            lines.add(line(String.valueOf(variant.getKey()), ((Number) variant.getValue()).intValue()));
        }
        addLines(lines, callback);
    }

    /** Sets the quantity of a line of the shopper's cart. */
    public static void updateQuantity(CallbackWrapper callback, String lineId, int quantity) {
        // The line id is quoted, while the quantity goes in bare as a number.
        sendCart(mutation("cartLinesUpdate", "cartId:" + cartId() + ",lines:[{id:" + quoted(lineId) + ",quantity:" + quantity + "}]",
                CART_PAYLOAD), callback);
    }

    /** Removes a line from the shopper's cart. */
    public static void removeItem(CallbackWrapper callback, String lineId, Object extra) {
        sendCart(mutation("cartLinesRemove", "cartId:" + cartId() + ",lineIds:[" + quoted(lineId) + "]", CART_PAYLOAD), callback);
    }

    /** Applies the shopper's discount codes ("discountCodeList" preference) to the cart. */
    public static void updateCheckout(Context context, CallbackWrapper callback) {
        // The stored set is only read here, never changed.
        Set<String> codes = BelritoApplication.instance.preferences.getStringSet("discountCodeList", new HashSet<>());
        StringBuilder list = new StringBuilder("[");
        for (String code : codes) {
            // Each code is followed by a comma; GraphQL treats commas as whitespace, so the last
            // one is allowed, and no codes gives [].
            list.append(quoted(code)).append(',');
        }
        sendCart(mutation("cartDiscountCodesUpdate", "cartId:" + cartId() + ",discountCodes:" + list.append(']'), CART_PAYLOAD), callback);
    }

    /** Saves the shopper's note on the cart. */
    public static void updateNote(String note, CallbackWrapper callback) {
        sendCart(mutation("cartNoteUpdate", "cartId:" + cartId() + ",note:" + quoted(note), CART_PAYLOAD), callback);
    }

    /**
     * Places the shopper's cart as an order through the app backend (POST /api/orders); the cart
     * is then forgotten and the callback gets the order's name, or the store's message.
     */
    public static void placeOrder(CallbackWrapper callback) {
        BelritoApplication.instance.getApiClient().callAsync("POST", "/api/orders", null, Collections.singletonMap("cartId", AppUtils.getBasketId()),
                Map.class, new io.swagger.client.ApiCallback<Map<String, Object>>() {
                    @Override
                    public void onFailure(io.swagger.client.ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                        callback.onResult(new Object[]{e.getMessage()}, false);
                    }

                    @Override
                    public void onSuccess(Map<String, Object> order, int statusCode, Map<String, List<String>> responseHeaders) {
                        // The cart and the checkout are forgotten only on success; a failure keeps
                        // both.
                        clearCart();
                        AppUtils.clearCheckout();
                        // The backend's answer map gives the order's name.
                        callback.onResult(new Object[]{order.get("name")}, true);
                    }
                });
    }

    /**
     * Gets the cart ready for checkout: the signed-in customer becomes its buyer. The callback gets
     * the checkout URL.
     */
    public static void prepareCheckout(CallbackWrapper callback) {
        // The URL is read from the cart the store answered after the buyer change.
        attachBuyer(callback, cart -> callback.onResult(new Object[]{((CartData) cart).getField("checkoutUrl")}, true));
    }

    /**
     * Gives the shopper's cart the delivery address and the buyer's email (and the signed-in
     * customer, if any); the callback gets the checkout URL.
     */
    public static void setDeliveryAddress(String email, AddressInput address, CallbackWrapper callback) {
        Customer customer = currentCustomer();
        // With a signed-in customer the token joins the email; the address becomes the one
        // delivery preference.
        StringBuilder buyer = new StringBuilder("{email:" + quoted(email)
                + (customer == null ? "" : ",customerAccessToken:" + quoted(customer.accessToken)) + ",deliveryAddressPreferences:[{deliveryAddress:");
        address.appendTo(buyer);
        // The closing "}]}" ends the address list and the buyerIdentity object opened above.
        send(client().mutateGraph(mutation("cartBuyerIdentityUpdate", "cartId:" + cartId() + ",buyerIdentity:" + buyer + "}]}", CART_PAYLOAD)),
                callback, keepCart(callback, cart -> callback.onResult(new Object[]{((CartData) cart).getField("checkoutUrl")}, true)));
    }

    /** Makes the signed-in customer (if any) the buyer of the shopper's cart, then hands the cart to the step. */
    static void attachBuyer(CallbackWrapper callback, Step then) {
        String buyer = buyerIdentity();
        // Without a signed-in customer the cart is only read again, so the step still gets a cart.
        GraphCall call = buyer == null ? client().queryGraph(query("cart", "id:" + cartId(), CART_FIELDS))
                : client().mutateGraph(mutation("cartBuyerIdentityUpdate", "cartId:" + cartId() + ",buyerIdentity:" + buyer, CART_PAYLOAD));
        send(call, callback, keepCart(callback, then));
    }

    /** Sends the app's parameters (currency, language): the shopper's basket is read again with them. */
    public static void sendRequest(java.util.HashMap params, CallbackWrapper callback) {
        loadBasket(BelritoApplication.instance, callback);
    }
}
