/*
 * Stand-in for the Storefront SDK's MailingAddressInput.
 */
package storefront;

public class AddressInput {
    public String address1, address2, city, company, country, firstName, lastName, phone, province, zip;

    public void appendTo(StringBuilder builder) {
        new InputWriter(builder).field("address1", address1).field("address2", address2).field("city", city)
                .field("company", company).field("country", country).field("firstName", firstName)
                .field("lastName", lastName).field("phone", phone).field("province", province).field("zip", zip).end();
    }
}
