/*
 * Stand-in for the Storefront SDK's MutationQueryDefinition: writes the root fields of a mutation.
 */
package storefront;

public interface MutationDefinition {
    void defineMutation(MutationQuery mutation);
}
