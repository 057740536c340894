/*
 * Stand-in for the Storefront SDK's CartLineInput.
 */
package storefront;

import com.shopify.graphql.support.Input;
import graphql.NodeId;

/**
 * Lacks the real CartLineInput's attributes field; none are written.
 */
public class VariantInput {
    public NodeId merchandiseId;
    public Input<Integer> quantity = Input.undefined();
    public Input<NodeId> sellingPlanId = Input.undefined();

    public VariantInput(NodeId merchandiseId) {
        this.merchandiseId = merchandiseId;
    }

    public void appendTo(StringBuilder builder) {
        new InputWriter(builder).field("merchandiseId", merchandiseId).field("quantity", quantity)
                .field("sellingPlanId", sellingPlanId).end();
    }
}
