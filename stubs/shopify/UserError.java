/*
 * Stand-in for the Storefront SDK's CustomerUserError (and CartUserError) response class.
 */
package shopify;

public class UserError extends graphql.ResponseNode {
    public String getMessage() {
        return (String) get("message");
    }
}
