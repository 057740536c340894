/*
 * Stand-in for the R8 name of the Storefront SDK's Customer response: k(field) reads a field.
 */
package q4;

import graphql.ResponseNode;

public class x0_2 extends ResponseNode {
    public final Object k(String field) {
        return get(field);
    }
}
