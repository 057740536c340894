/*
 * Stand-in for the Storefront SDK's CustomerUpdateInput: only defined fields are written.
 */
package graphql;

import com.shopify.graphql.support.Input;
import querybuilder.UserModel;

/**
 * Unlike the Storefront SDK's generated input, whose fields are private behind setters, this
 * stub's fields are public and set directly.
 */
public class ProfileUpdateInput {
    public Input<String> firstName = Input.undefined();
    public Input<String> lastName = Input.undefined();
    public Input<String> email = Input.undefined();
    public Input<String> phone = Input.undefined();
    public Input<String> password = Input.undefined();
    public Input<Boolean> acceptsMarketing = Input.undefined();

    /** Writes {firstName:"..",phone:null,...} with the defined fields. */
    public void appendTo(StringBuilder builder) {
        String separator = "";
        builder.append('{');
        Object[][] fields = {{"firstName", firstName}, {"lastName", lastName}, {"email", email}, {"phone", phone},
                {"password", password}, {"acceptsMarketing", acceptsMarketing}};
        for (Object[] field : fields) {
            Input<?> input = (Input<?>) field[1];
            if (input.isDefined()) {
                builder.append(separator).append(field[0]).append(':');
                separator = ",";
                if (input.getValue() == null) {
                    builder.append("null");
                } else if (input.getValue() instanceof String) {
                    UserModel.appendQuoted(builder, (String) input.getValue());
                } else {
                    builder.append(input.getValue());
                }
            }
        }
        builder.append('}');
    }
}
