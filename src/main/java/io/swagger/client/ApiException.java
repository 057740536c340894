/*
 * Carries a failed backend call's details. code is the HTTP status, or 0 when no response arrived;
 * headers and body are then null. For a parse failure, the cause is the Gson error and the raw
 * body is kept.
 */
package io.swagger.client;

import java.util.List;
import java.util.Map;

/** A failed backend call: the HTTP status, headers and body, or the I/O error. */
public class ApiException extends Exception {
    private final int code;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;

    public ApiException(String message, Throwable cause, int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super(message, cause);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
