package com.belrito.base.service;

import q4.J0_2;
import q4.r_2;

/**
 * A Storefront sub-selection definition (variant 10: the fields of the customer's default
 * address, those the app keeps of an address).
 */
public class SubQueryDefinition implements J0_2 {
    public final int variant;

    public SubQueryDefinition(int variant) {
        this.variant = variant;
    }

    /**
     * Asks for the address's id and the seven address fields the app keeps, in this order.
     */
    @Override
    public void a(r_2 query) {
        query.e("id");
        query.e("address1");
        query.e("address2");
        query.e("company");
        query.e("city");
        query.e("zip");
        query.e("province");
        query.e("country");
    }
}
