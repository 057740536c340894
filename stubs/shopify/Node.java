/*
 * Stand-in for the Storefront SDK's Node interface: an object with a global id.
 */
package shopify;

import graphql.NodeId;

public interface Node {
    NodeId getId();
}
