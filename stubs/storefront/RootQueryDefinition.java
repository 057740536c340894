/*
 * Stand-in for the Storefront SDK's QueryRootQueryDefinition: writes the root fields of a query.
 */
package storefront;

public interface RootQueryDefinition {
    void appendQuery(RootQuery query);
}
