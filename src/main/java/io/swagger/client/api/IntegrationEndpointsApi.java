package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ReviewSummaryDto;

/** The backend's integration endpoints (product reviews). */
public class IntegrationEndpointsApi {
    private final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** GET /api/reviews/{productId}/summary: the product's review count and average rating. */
    public void getReviewSummaryAsync(String productId, ApiCallback<ReviewSummaryDto> callback) {
        apiClient.callAsync("GET", "/api/reviews/" + productId + "/summary", null, null, ReviewSummaryDto.class, callback);
    }
}
