/*
 * Stand-in for the RelevantBox SDK (not served), under the names the app's code calls: keeps each
 * call (its name and arguments) in order so a run can see what reached RelevantBox.
 */
package io.relevantbox.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class RB {
    public static final List<List<Object>> calls = new ArrayList<>();
    private static final Ecommerce ECOMMERCE = new Ecommerce();
    private static final Eventing EVENTING = new Eventing();

    private RB() {
    }

    static void record(Object... call) {
        // Each call is only appended to this list and nothing is sent anywhere, whereas the
        // RelevantBox SDK passes its events on to the RelevantBox service.
        calls.add(Arrays.asList(call));
    }

    public static Ecommerce ecommerce() {
        return ECOMMERCE;
    }

    public static Eventing eventing() {
        return EVENTING;
    }

    public static void synchronizeIntentData(Map<String, Object> data) {
        record("synchronizeIntentData", data);
    }

    public static void login(String memberId) {
        record("login", memberId);
    }

    public static final class Ecommerce {
        public void searchResult(String query, int resultCount, String origin) {
            record("searchResult", query, resultCount, origin);
        }

        public void addToCart(String productId, String name, int quantity, Number price, Number discountedPrice,
                              String currency, String origin, String basketId, Map<String, Object> extra) {
            record("addToCart", productId, name, quantity, price, discountedPrice, currency, origin, basketId, extra);
        }

        public void productView(String productId, String name, Number price, Number discountedPrice, String currency,
                                String origin, Map<String, Object> extra) {
            record("productView", productId, name, price, discountedPrice, currency, origin, extra);
        }

        public void orderSuccess(String memberId, io.relevantbox.android.model.ecommerce.Order order) {
            record("orderSuccess", memberId, order);
        }

        public void removeFromCart(String productId, int quantity, String basketId) {
            record("removeFromCart", productId, quantity, basketId);
        }

        public void categoryView(String categoryId, Map<String, Object> params) {
            record("categoryView", categoryId, params);
        }
    }

    public static final class Eventing {
        public void pageView(String pageType, Map<String, Object> params) {
            record("pageView", pageType, params);
        }

        public void actionResult(String type, Map<String, Object> params) {
            record("actionResult", type, params);
        }

        public void custom(String name, Map<String, Object> params) {
            record("custom", name, params);
        }
    }
}
