/*
 * Stand-in for the Storefront SDK's cart line connection response class: the cart's lines, from
 * its nodes or, when the query asked for edges, from the edges' nodes.
 */
package cart;

import graphql.ResponseNode;

import java.util.ArrayList;
import java.util.List;

public class CartLineConnection extends ResponseNode {
    public List<Object> getNodes() {
        if (responseData.containsKey("nodes")) {
            return (List<Object>) get("nodes");
        }
        List<Object> nodes = new ArrayList<>();
        for (Object edge : (List<?>) get("edges")) {
            nodes.add(((ResponseNode) edge).getField("node"));
        }
        return nodes;
    }
}
