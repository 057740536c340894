package com.belrito.base.service;

import android.content.Context;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Customer;

import data.ProductQueries;
import io.realm.Realm;
import kotlin.Unit;
import querybuilder.UserModel;
import shopify.ServiceResult;
import storefront.MutationQuery;

import java.util.Map;

/** The basket and the customer's profile on the Storefront API. */
public class BasketService {
    private BasketService() {
    }

    private static void send(MutationQuery mutation, String operation, CallbackWrapper callback) {
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(result -> {
            boolean success = ProductService.data(result) != null;
            if (!success) {
                ServiceResponse.sendBugsnagWarning(mutation, result, "Shopify", operation, null);
            }
            callback.onResult(new Object[] {result}, success);
            return Unit.INSTANCE;
        });
    }

    /** Adds the variants (id to quantity) to the shopper's cart, or to a new cart when there is none. */
    public static void addItems(Map<String, Integer> items, CallbackWrapper callback) {
        String cartId = com.belrito.base.util.AppUtils.getBasketId();
        send(ProductQueries.buildMutation(null, m -> {
            StringBuilder lines = new StringBuilder("[");
            for (Map.Entry<String, Integer> item : items.entrySet()) {
                lines.append(lines.length() > 1 ? "," : "").append("{merchandiseId:");
                UserModel.appendQuoted(lines, item.getKey());
                lines.append(",quantity:").append(item.getValue()).append('}');
            }
            lines.append(']');
            if (cartId == null) {
                m.addField("cartCreate");
                m.builder.append("(input:{lines:").append(lines).append("})");
            } else {
                m.addField("cartLinesAdd");
                m.builder.append("(cartId:");
                UserModel.appendQuoted(m.builder, cartId);
                m.builder.append(",lines:").append(lines).append(')');
            }
            m.builder.append("{cart{id},userErrors{message}}");
        }), "addItems", callback);
    }

    /** Saves the signed-in customer's first and last name. */
    public static void updateProfile(Context context, String firstName, String lastName, ResultCallback callback) {
        Customer customer = ProductQueries.findCustomer(Realm.getDefaultInstance());
        send(ProductQueries.buildMutation(null, m -> {
            m.addField("customerUpdate");
            m.builder.append("(customerAccessToken:");
            UserModel.appendQuoted(m.builder, customer == null ? "" : customer.getToken());
            m.builder.append(",customer:{firstName:");
            UserModel.appendQuoted(m.builder, firstName);
            m.builder.append(",lastName:");
            UserModel.appendQuoted(m.builder, lastName);
            m.builder.append("}){customer{id},customerUserErrors{message}}");
        }), "updateProfile", callback);
    }
}
