package app.requests;

import com.belrito.base.util.ModelConverter;

import querybuilder.UserModel;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/** The Storefront query of one product by its id, with the fields the app reads. */
public final class ProductQuery implements RootQueryDefinition {
    public final String productId;

    public ProductQuery(String productId) {
        this.productId = productId;
    }

    @Override
    public void appendQuery(RootQuery query) {
        query.addField("product");
        // This builds product(id:"…") followed by the product field selection. The id goes through
        // appendQuoted, so it is written as a quoted string.
        query.builder.append("(id:");
        UserModel.appendQuoted(query.builder, productId);
        query.builder.append(')').append(ModelConverter.PRODUCT_FIELDS);
    }
}
