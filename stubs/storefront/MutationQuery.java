/*
 * Stand-in for the Storefront SDK's MutationQuery: the text of one mutation, "mutation @dir{...}";
 * its definition writes the root fields.
 */
package storefront;

import java.util.List;

import querybuilder.UserModel;

public class MutationQuery extends UserModel {
    public MutationQuery(List<?> directives) {
        super(new StringBuilder("mutation"));
        RootQuery.appendDirectives(builder, directives);
    }

    /** A mutation whose root fields the definition writes. */
    public static MutationQuery build(List<?> directives, MutationDefinition definition) {
        MutationQuery mutation = new MutationQuery(directives);
        definition.defineMutation(mutation);
        return mutation;
    }

    @Override
    public String toString() {
        return builder + "}";
    }
}
