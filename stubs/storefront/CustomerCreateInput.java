/*
 * Stand-in for the Storefront SDK's CustomerCreateInput (written by the customerCreate definition).
 */
package storefront;

import com.shopify.graphql.support.Input;

public class CustomerCreateInput {
    public String email;
    public String password;
    public Input<String> firstName = Input.undefined();
    public Input<String> lastName = Input.undefined();
    public Input<String> phone = Input.undefined();
    public Input<Boolean> acceptsMarketing = Input.undefined();

    public CustomerCreateInput(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
