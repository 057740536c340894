/*
 * Stand-in for the Storefront SDK's GraphClient: posts the query text to the Storefront endpoint
 * (with the storefront access token) over OkHttp and hands the parsed answer to the caller.
 */
package com.shopify.buy3;

import okhttp3.OkHttpClient;
import storefront.MutationQuery;
import storefront.RootQuery;

public class GraphClient {
    final String endpoint;
    final String accessToken;
    final OkHttpClient http = new OkHttpClient();

    /**
     * The SDK builds its client through GraphClient.builder instead.
     */
    public GraphClient(String endpoint, String accessToken) {
        this.endpoint = endpoint;
        this.accessToken = accessToken;
    }

    public GraphCall queryGraph(RootQuery query) {
        return new GraphCall(this, query.toString(), "QueryRoot");
    }

    public GraphCall mutateGraph(MutationQuery mutation) {
        return new GraphCall(this, mutation.toString(), "Mutation");
    }
}
