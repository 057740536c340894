/*
 * Stand-in for the Storefront SDK's ID type (a global id such as gid://shopify/Product/1001).
 */
package graphql;

public class NodeId extends s4.d {
    public final String value;

    public NodeId(String value) {
        super(value);
        this.value = value;
    }
}
