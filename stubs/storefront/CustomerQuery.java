/*
 * Stand-in for the Storefront SDK's Customer selection.
 */
package storefront;

import q4.J0_2;
import q4.r_2;
import querybuilder.UserModel;

public class CustomerQuery extends UserModel {
    public CustomerQuery(StringBuilder builder) {
        super(builder);
    }

    /** defaultAddress{...}, its fields written by the definition. */
    public void appendNested(J0_2 definition) {
        addField("defaultAddress");
        builder.append('{');
        definition.a(new r_2(14, builder));
        builder.append('}');
    }
}
