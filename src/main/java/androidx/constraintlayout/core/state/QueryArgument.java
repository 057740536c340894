package androidx.constraintlayout.core.state;

import querybuilder.UserModel;
import storefront.MutationDefinition;
import storefront.MutationQuery;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/**
 * A Storefront request on a customer access token: 11 the customer's query, 17 the token's
 * renewal; or on a page's handle (the token field holds it): 20 the page.
 */
public class QueryArgument implements RootQueryDefinition, MutationDefinition {
    public final String token;
    public final int kind;

    public QueryArgument(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void appendQuery(RootQuery query) {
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
        query.builder.append(")").append(com.belrito.base.service.BasketService.CUSTOMER_FIELDS);
    }

    @Override
    public void defineMutation(MutationQuery mutation) {
        mutation.addField("customerAccessTokenRenew");
        mutation.builder.append("(customerAccessToken:");
        UserModel.appendQuoted(mutation.builder, token);
        mutation.builder.append("){customerAccessToken{accessToken,expiresAt},userErrors{message}}");
    }
}
