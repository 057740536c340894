/*
 * Stand-in for the Branch SDK's Branch class (not served), under the R8 names the app's code uses:
 * g() the instance (r), u the identity set, d the context, e the request queue (f(request) queues
 * one, kept in order so a run can see it), b_2 the stored values, d(json) parses stored params;
 * initSession the session start for the link the app was opened with.
 */
package io.branch.referral;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class d {
    public static d r;
    public static String u;

    public final Context d;
    public final Queue e = new Queue();
    public final PrefHelper b_2 = new PrefHelper();

    d(Context context) {
        d = context;
    }

    /** The instance, made on first use with the running application as its context. */
    public static synchronized d g() {
        if (r == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                context = null;
            }
            r = new d(context);
        }
        return r;
    }

    /** Stored params as JSON; empty when there are none or they do not parse. */
    public static JSONObject d(String params) {
        try {
            return params == null || "bnc_no_value".equals(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Hands the listener the link's data (its query parameters, and the link as $canonical_url) as the session's params. */
    public static void initSession(android.net.Uri link, java.util.function.BiConsumer<JSONObject, BranchError> listener) {
        // Unlike Branch, whose initSession asks its server and can report a BranchError, this
        // hands the link's params at once with no error.
        JSONObject params = new JSONObject();
        try {
            if (link != null) {
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
                params.put("$canonical_url", link.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.accept(params, null);
    }

    public static final class Queue {
        public final List<s> requests = new ArrayList<>();

        public void f(s request) {
            requests.add(request);
        }
    }
}
