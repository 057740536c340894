/*
 * Stand-in for the Storefront SDK's generated selection classes (kind names the GraphQL type, as in
 * q4.r_2: 9 Collection, 14 MailingAddress, 26 Product ...): fields are added by name.
 */
package storefront;

import querybuilder.UserModel;

public class FieldsBuilder extends UserModel {
    public final int kind;

    public FieldsBuilder(int kind, StringBuilder builder) {
        super(builder);
        this.kind = kind;
    }
}
