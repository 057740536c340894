package io.swagger.client;

import java.util.List;
import java.util.Map;

/** The answer of an asynchronous backend call, delivered on the HTTP client's thread. */
public interface ApiCallback<T> {
    /**
     * A statusCode of 0 with null headers means no HTTP answer arrived.
     */
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);
}
