/*
 * Stand-in for a merged SDK helper, under the name the app's merged task runnable calls: create
 * makes a request of a path and a JSON body, submit queues it; the queue keeps them in order.
 */
package numeric;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class NumberUtils {
    public static final List<Request> submitted = new ArrayList<>();

    private NumberUtils() {
    }

    public static Request create(String path, JSONObject body) {
        return new Request(path, body);
    }

    public static void submit(Request request) {
        submitted.add(request);
    }

    public static final class Request {
        public final String path;
        public final JSONObject body;

        Request(String path, JSONObject body) {
            this.path = path;
            this.body = body;
        }
    }
}
