/*
 * Stand-in for an analytics SDK's request: the URL, its JSON body and how many events it carries.
 */
package eventqueue;

import org.json.JSONObject;

public class EventBatch {
    public final String url;
    public final JSONObject body;
    public final int eventCount;

    public EventBatch(String url, JSONObject body, int eventCount) {
        this.url = url;
        this.body = body;
        this.eventCount = eventCount;
    }

    @Override
    public String toString() {
        return url + " " + body;
    }
}
