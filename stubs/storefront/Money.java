/*
 * Stand-in for the Storefront SDK's MoneyV2 response class.
 */
package storefront;

public class Money extends graphql.ResponseNode {
    public String getAmount() {
        return (String) get("amount");
    }

    public CurrencyCode getCurrencyCode() {
        return (CurrencyCode) get("currencyCode");
    }

    /** The amount, under the name the basket screen reads it. */
    public String getValue() {
        return getAmount();
    }
}
