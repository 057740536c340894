/*
 * Stand-in for the Storefront SDK's QueryRootQuery: the text of one query, "query @dir{...}";
 * its definition writes the root fields.
 */
package storefront;

import java.util.List;

import querybuilder.UserModel;

public class RootQuery extends UserModel {
    public RootQuery(List<?> directives) {
        super(new StringBuilder("query"));
        appendDirectives(builder, directives);
    }

    static void appendDirectives(StringBuilder builder, List<?> directives) {
        if (directives != null) {
            for (Object directive : directives) {
                builder.append(' ').append(directive);
            }
        }
        builder.append('{');
    }

    /** A query whose root fields the definition writes. */
    public static RootQuery build(List<?> directives, RootQueryDefinition definition) {
        RootQuery query = new RootQuery(directives);
        definition.appendQuery(query);
        return query;
    }

    @Override
    public String toString() {
        return builder + "}";
    }
}
