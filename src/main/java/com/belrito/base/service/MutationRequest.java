/*
 * Writes cartLinesAdd into the mutation's builder: the kept basket id, the lines in
 * BasketService's format, then the caller's cart selection and the user errors.
 */
package com.belrito.base.service;

import com.belrito.base.util.AppUtils;

import java.util.List;

import querybuilder.UserModel;
import storefront.MutationDefinition;
import storefront.MutationQuery;
import storefront.VariantInput;

/**
 * The mutation that adds lines to the shopper's cart (kind 2: cartLinesAdd), answering with the
 * cart's fields of the selection.
 */
public final class MutationRequest implements MutationDefinition {
    public final List<VariantInput> lines;
    public final ApiRequestConfig fields;
    public final int kind;

    public MutationRequest(List<VariantInput> lines, ApiRequestConfig fields, int kind) {
        this.lines = lines;
        this.fields = fields;
        this.kind = kind;
    }

    @Override
    public void defineMutation(MutationQuery mutation) {
        mutation.addField("cartLinesAdd");
        StringBuilder builder = mutation.builder;
        builder.append("(cartId:");
        // The basket id is read when the mutation is defined, not when this object is made, so the
        // mutation targets whatever cart is kept at that moment.
        UserModel.appendQuoted(builder, AppUtils.getBasketId());
        builder.append(",lines:");
        BasketService.appendLines(builder, lines);
        builder.append("){cart{");
        // define appends into the same builder, which is why it sits between the cart{ and the }
        // written around it.
        fields.define(mutation);
        builder.append("},userErrors{code,field,message}}");
    }
}
