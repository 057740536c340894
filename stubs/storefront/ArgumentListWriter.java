/*
 * Stand-in for the Storefront SDK's argument writer of one field.
 */
package storefront;

import querysupport.ArgumentList;

public class ArgumentListWriter extends ArgumentList {
    public ArgumentListWriter(StringBuilder query, boolean firstArgument) {
        super(query, firstArgument);
    }
}
