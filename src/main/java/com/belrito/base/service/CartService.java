package com.belrito.base.service;

import java.util.List;

/**
 * The cart steps around login and checkout: recreating a cart whose checkout failed, making the
 * signed-in customer its buyer, and reading variants to add.
 */
public final class CartService {
    private CartService() {
    }

    /** Creates the shopper's cart again from the cart input (a Storefront CartInput literal). */
    public static void recreateCart(String cartInput, CallbackWrapper callback) {
        // cartInput is inserted as is after "input:", so it must already be a valid literal.
        BasketService.sendCart(BasketService.mutation("cartCreate", "input:" + cartInput, BasketService.CART_PAYLOAD), callback);
    }

    /** Makes the signed-in customer the buyer of the shopper's cart; the callback gets the cart. */
    public static void refreshCustomer(CallbackWrapper callback) {
        BasketService.attachBuyer(callback, cart -> callback.onResult(new Object[]{cart}, true));
    }

    /** Reads the variants with these ids; the callback gets their list. */
    public static void fetchVariants(CallbackWrapper callback, Object extra, List<String> ids) {
        // An empty list sends ids:[] and asks for no nodes.
        StringBuilder list = new StringBuilder("ids:[");
        for (String id : ids) {
            // The trailing comma is allowed because GraphQL treats commas as whitespace. For
            // example, ids:["a","b",] is valid.
            list.append(BasketService.quoted(id)).append(',');
        }
        BasketService.send(BasketService.client().queryGraph(BasketService.query("nodes", list.append(']').toString(),
                "{... on ProductVariant{id,title,availableForSale,price" + ApiRequestConfig.MONEY + ",product{id,title,handle}}}")),
                callback, variants -> callback.onResult(new Object[]{variants}, true));
    }
}
