/*
 * Stand-in for the Storefront SDK's generated response base: one object of the GraphQL answer,
 * its fields by name in responseData (filled by the GraphClient stand-in from the schema types).
 */
package graphql;

import com.shopify.graphql.support.AbstractResponse;

public class ResponseNode extends AbstractResponse<ResponseNode> implements shopify.Node {
    public Object getField(String name) {
        return get(name);
    }

    @Override
    public NodeId getId() {
        return (NodeId) get("id");
    }

    @Override
    public boolean unwrapsToObject(String key) {
        return false;
    }
}
