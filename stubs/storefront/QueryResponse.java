/*
 * Stand-in for the Storefront SDK's GraphResponse: data (QueryRoot or Mutation) and GraphQL errors.
 */
package storefront;

import com.shopify.graphql.support.Error;
import graphql.ResponseNode;

import java.util.List;

public class QueryResponse {
    public final ResponseNode data;
    public final List<Error> errors;
    public final boolean hasErrors;

    public QueryResponse(ResponseNode data, List<Error> errors) {
        this.data = data;
        this.errors = errors;
        this.hasErrors = !errors.isEmpty();
    }
}
