/*
 * Stand-in for the Storefront SDK's DiscountApplication response class.
 */
package storefront;

public class DiscountApplicationNode extends graphql.ResponseNode {
    public Object getTargetType() {
        return get("targetType");
    }
}
