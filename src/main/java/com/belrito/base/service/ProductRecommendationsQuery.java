/*
 * Appends productRecommendations(productId:…) with the product id quoted, followed by the shared
 * product selection; ProductRecommendationsCallback reads the answer under the same field name.
 */
package com.belrito.base.service;

import com.belrito.base.util.ModelConverter;

import graphql.NodeId;
import querybuilder.UserModel;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/** The Storefront query of the products the store recommends with a product (kind 0). */
public final class ProductRecommendationsQuery implements RootQueryDefinition {
    public final NodeId productId;
    public final int kind;

    public ProductRecommendationsQuery(NodeId productId, int kind) {
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public void appendQuery(RootQuery query) {
        query.addField("productRecommendations");
        query.builder.append("(productId:");
        UserModel.appendQuoted(query.builder, productId.value);
        // The closing parenthesis must come before PRODUCT_FIELDS, which is a selection set, not
        // an argument.
        query.builder.append(')').append(ModelConverter.PRODUCT_FIELDS);
    }
}
