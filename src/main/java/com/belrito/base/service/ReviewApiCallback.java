package com.belrito.base.service;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ReviewSummaryDto;

import java.util.List;
import java.util.Map;

/**
 * The backend's review summary of a product (kind 0), handed to the callback on the main thread
 * with the id the request was sent under; a failed call gives the callback its message and false.
 */
public final class ReviewApiCallback implements ApiCallback<ReviewSummaryDto> {
    public final String productId;
    public final String requestId;
    public final CallbackWrapper callback;
    public final int kind;
    /**
     * Both answers are posted through this handler, so the callback always runs on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public ReviewApiCallback(String productId, String requestId, CallbackWrapper callback, int kind) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // The warning carries both the product id and the request id.
        ServiceResponse.sendBugsnagWarning(productId, e, "Brightcart", "/api/reviews/summary", requestId);
        main.post(() -> callback.onResult(new Object[] {e.getMessage()}, false));
    }

    @Override
    public void onSuccess(ReviewSummaryDto summary, int statusCode, Map<String, List<String>> responseHeaders) {
        // requestId comes back with the summary so the caller can match the answer to the request
        // it sent.
        main.post(() -> callback.onResult(new Object[] {summary, requestId}, true));
    }
}
