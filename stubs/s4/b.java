/*
 * Stand-in for the R8 name of the GraphQL support library's Arguments class: a(arguments) ends the
 * argument list.
 */
package s4;

import querysupport.ArgumentList;

public class b extends ArgumentList {
    public b(StringBuilder query, boolean firstArgument) {
        super(query, firstArgument);
    }

    public static void a(b arguments) {
        arguments.end();
    }
}
