package app.tasks2;

import com.belrito.base.service.BasketService;
import graphql.ProfileUpdateInput;
import querybuilder.UserModel;
import storefront.MutationDefinition;
import storefront.MutationQuery;

/**
 * A customer mutation of the Storefront (kind 21: customerUpdate of the token's customer with the
 * input's fields), answering with the customer and its errors.
 */
public final class QueryDefinition implements MutationDefinition {
    public final int kind;
    public final String accessToken;
    public final ProfileUpdateInput input;

    public QueryDefinition(int kind, String accessToken, ProfileUpdateInput input) {
        this.kind = kind;
        this.accessToken = accessToken;
        this.input = input;
    }

    @Override
    public void defineMutation(MutationQuery mutation) {
        // The field is added first; the arguments and selection appended below must follow it in
        // the builder.
        mutation.addField("customerUpdate");
        StringBuilder builder = mutation.builder;
        // The result has the form
        // customerUpdate(customerAccessToken:…,customer:…){customer…,customerUserErrors{code,field,message}}.
        builder.append("(customerAccessToken:");
        UserModel.appendQuoted(builder, accessToken);
        builder.append(",customer:");
        input.appendTo(builder);
        // customerUserErrors is asked for so that rejected updates come back as data.
        builder.append("){customer").append(BasketService.CUSTOMER_FIELDS).append(",customerUserErrors{code,field,message}}");
    }
}
