/*
 * Stand-in for the Storefront SDK's MailingAddressInput: only defined fields are written.
 */
package storefront;

import com.shopify.graphql.support.Input;

public class AddressInput {
    public Input<String> address1 = Input.undefined(), address2 = Input.undefined(), city = Input.undefined(),
            company = Input.undefined(), country = Input.undefined(), firstName = Input.undefined(),
            lastName = Input.undefined(), phone = Input.undefined(), province = Input.undefined(), zip = Input.undefined();

    public void appendTo(StringBuilder builder) {
        new InputWriter(builder).field("address1", address1).field("address2", address2).field("city", city)
                .field("company", company).field("country", country).field("firstName", firstName)
                .field("lastName", lastName).field("phone", phone).field("province", province).field("zip", zip).end();
    }
}
