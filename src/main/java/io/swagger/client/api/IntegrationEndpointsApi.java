package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.ReviewSummaryDto;

import com.belrito.base.util.AppUtils;

/** The backend's integration endpoints (product reviews). */
public class IntegrationEndpointsApi {
    private final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** GET /api/reviews/{productId}/summary: the product's review count and average rating (by the product's number). */
    public void getReviewSummaryAsync(String productId, ApiCallback<ReviewSummaryDto> callback) {
        // The productId goes through AppUtils.toComparableId before it is put in the path, so the
        // raw id is not sent.
        apiClient.callAsync("GET", "/api/reviews/" + AppUtils.toComparableId(productId) + "/summary", null, null,
                ReviewSummaryDto.class, callback);
    }

    /** POST /api/reviews: a shopper's review of a product; the answer is the review as kept. */
    public void createReviewAsync(ProductReview review, ApiCallback<ProductReview> callback) {
        // There are no query parameters; the review object as a whole is the request body.
        apiClient.callAsync("POST", "/api/reviews", null, review, ProductReview.class, callback);
    }
}
