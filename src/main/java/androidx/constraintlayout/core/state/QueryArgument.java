package androidx.constraintlayout.core.state;

import com.belrito.base.model.Product;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.CartService;
import com.belrito.base.service.ResultCallback;

import data.ProductQueries;

import io.realm.Realm;

import java.util.Collections;

import querybuilder.UserModel;
import storefront.MutationDefinition;
import storefront.MutationQuery;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/**
 * A Storefront request on a customer access token: 11 the customer's query, 17 the token's
 * renewal; or on a page's handle (the token field holds it): 20 the page. As the answer of a
 * product's fetch (the token field holds its id), 22: the product's first variant goes into the
 * cart.
 */
public class QueryArgument implements RootQueryDefinition, MutationDefinition, ResultCallback {
    public final String token;
    public final int kind;

    public QueryArgument(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void appendQuery(RootQuery query) {
        // Kind 20 asks for a page by handle. Every other kind, 11 included, asks for the customer
        // on the access token.
        if (kind == 20) {
            query.addField("page");
            query.builder.append("(handle:");
            UserModel.appendQuoted(query.builder, token);
            query.builder.append("){id,title,handle,body}");
            return;
        }
        query.addField("customer");
        query.builder.append("(customerAccessToken:");
        UserModel.appendQuoted(query.builder, token);
        query.builder.append(")").append(BasketService.CUSTOMER_FIELDS);
    }

    @Override
    public void defineMutation(MutationQuery mutation) {
        // The mutation is built from the token whatever the kind. It asks for the new token with
        // its expiry, and for any user error messages.
        mutation.addField("customerAccessTokenRenew");
        mutation.builder.append("(customerAccessToken:");
        UserModel.appendQuoted(mutation.builder, token);
        mutation.builder.append("){customerAccessToken{accessToken,expiresAt},userErrors{message}}");
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The product is looked up in the default Realm by the token field, which holds its id
        // here, and not in the results.
        Product product = ProductQueries.findProduct(Realm.getDefaultInstance(), token);
        // A failed fetch, an unknown product or a product without variants adds nothing. Only the
        // first variant is ever used.
        if (success && product != null && !product.getVariants().isEmpty()) {
            CartService.fetchVariants(new b(1), null, Collections.singletonList(product.getVariants().get(0).realmGet$id()));
        }
    }
}
