/*
 * Stand-in for an SDK's network operation, under the name the app's merged task uses: the client,
 * the endpoint and body it posts, the executor its retries are scheduled on and the handler its
 * result is told on.
 */
package calls;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;

public class CallTask {
    public final OkHttpClient client;
    public final String endpoint;
    public final String body;
    public final ScheduledExecutorService scheduler;
    public final Handler listener;

    public CallTask(OkHttpClient client, String endpoint, String body, ScheduledExecutorService scheduler, Handler listener) {
        this.client = client;
        this.endpoint = endpoint;
        this.body = body;
        this.scheduler = scheduler;
        this.listener = listener;
    }
}
