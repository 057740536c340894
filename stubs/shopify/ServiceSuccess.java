/*
 * Stand-in for the Storefront SDK's successful call result.
 */
package shopify;

import storefront.QueryResponse;

public class ServiceSuccess extends ServiceResult {
    public final QueryResponse response;

    public ServiceSuccess(QueryResponse response) {
        this.response = response;
    }
}
