/*
 * Stand-in for an SDK's call factory, under the name the app's merged task uses: create makes the
 * attempt that posts the JSON body to the endpoint; its result is the answer's status and body
 * (status 0 when the request failed before an answer).
 */
package calls;

import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retry.RetryResult;

public final class CallFactory {
    private CallFactory() {
    }

    public static Function0<RetryResult> create(OkHttpClient client, String endpoint, String body) {
        return () -> {
            Request request = new Request.Builder().url(endpoint)
                    .post(RequestBody.create(body, MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                return new CallResult(response.code(), response.body() == null ? null : response.body().string());
            } catch (java.io.IOException e) {
                return new CallResult(0, e.getMessage());
            }
        };
    }

    public static final class CallResult implements RetryResult {
        public final int code;
        public final String body;

        public CallResult(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
