package com.belrito.base.service;

import q4.Y2_2;
import q4.m0_2;
import q4.r_2;

/**
 * Storefront selection definitions of the product query, one a variant: 2 the fields of a
 * product's variants (k), 5 the arguments of an image's url (d: none, the original size), 6 the
 * fields of a selling plan (j).
 */
public class QueryDefinitionSet {
    /**
     * The definition set in use. None of k, d or j reads it.
     */
    public final int variant;

    public QueryDefinitionSet(int variant) {
        this.variant = variant;
    }

    public void k(r_2 query) {
        query.e("id");
        query.e("title");
        query.e("availableForSale");
        query.e("price");
        // Each brace block right after a field is that field's subselection, so it must stay
        // directly after its field. price and compareAtPrice each take {amount,currencyCode}.
        query.c.append("{amount,currencyCode}");
        query.e("compareAtPrice");
        query.c.append("{amount,currencyCode}");
        query.e("selectedOptions");
        query.c.append("{name,value}");
    }

    public void d(m0_2 arguments) {
    }

    public void j(Y2_2 query) {
        query.e("id");
        query.e("name");
    }
}
