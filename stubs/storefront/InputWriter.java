/*
 * Stand-in for the writing part of the Storefront SDK's input objects: the set fields as
 * {name:value,...} (strings quoted, ids as strings, enums and numbers bare).
 */
package storefront;

import com.shopify.graphql.support.Input;
import querybuilder.UserModel;

final class InputWriter {
    private final StringBuilder builder;
    private String separator = "";

    InputWriter(StringBuilder builder) {
        this.builder = builder.append('{');
    }

    InputWriter field(String name, Object value) {
        if (value instanceof Input) {
            if (!((Input<?>) value).isDefined()) {
                return this;
            }
            value = ((Input<?>) value).getValue();
        } else if (value == null) {
            return this;
        }
        builder.append(separator).append(name).append(':');
        separator = ",";
        if (value == null) {
            builder.append("null");
        } else if (value instanceof String || value instanceof s4.d) {
            UserModel.appendQuoted(builder, value.toString());
        } else {
            builder.append(value);
        }
        return this;
    }

    void end() {
        builder.append('}');
    }
}
