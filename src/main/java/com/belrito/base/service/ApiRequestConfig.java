package com.belrito.base.service;

import querybuilder.UserModel;

/** A selection of the fields the app reads: kind 11 those of a mailing address, 14 those of a product, 21 those of a cart. */
public final class ApiRequestConfig {
    static final String MONEY = "{amount,currencyCode}";
    static final String ADDRESS = "id,firstName,lastName,name,company,address1,address2,city,province,zip,country,countryCodeV2,phone";
    /**
     * A cart's lines are read 250 at most; a larger cart shows only its first 250.
     */
    static final String CART = "id,checkoutUrl,totalQuantity,note,discountCodes{code,applicable},buyerIdentity{email}"
            + ",cost{subtotalAmount" + MONEY + ",totalAmount" + MONEY + "},lines(first:250){edges{node{id,quantity"
            + ",cost{totalAmount" + MONEY + ",amountPerQuantity" + MONEY + ",compareAtAmountPerQuantity" + MONEY + "}"
            + ",merchandise{id,title,availableForSale,price" + MONEY + ",image{url},product{id,title,handle}}}}}";

    public final int kind;

    public ApiRequestConfig(int kind) {
        this.kind = kind;
    }

    /** Writes the fields into the selection. */
    public void define(UserModel fields) {
        // PRODUCT_FIELDS carries its own outer braces, which the substring cuts off: "{id,title}"
        // becomes "id,title".
        String product = com.belrito.base.util.ModelConverter.PRODUCT_FIELDS;
        // Kind 11 gives the address fields, 14 the product fields, and any other kind the cart
        // fields.
        fields.builder.append(kind == 11 ? ADDRESS : kind == 14 ? product.substring(1, product.length() - 1) : CART);
    }
}
