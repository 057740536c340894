/*
 * Stand-in for the Storefront SDK's MutationQuery: the text of one mutation, "mutation @dir{...}".
 */
package storefront;

import java.util.List;

public class MutationQuery extends RootQuery {
    public MutationQuery(List<?> directives) {
        super("mutation", directives);
    }

    /** A mutation whose root fields the definition writes. */
    public static MutationQuery build(List<?> directives, MutationDefinition definition) {
        MutationQuery mutation = new MutationQuery(directives);
        definition.defineMutation(mutation);
        return mutation;
    }
}
