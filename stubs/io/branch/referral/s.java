/*
 * Stand-in for the Branch SDK's identify-user request (not served), R8 names: a the post body,
 * c the stored values, f set when the body could not be built, i the callback, k(post) sets the
 * body.
 */
package io.branch.referral;

import android.content.Context;

import org.json.JSONObject;

public class s {
    public final Defines.RequestPath path;
    public JSONObject a = new JSONObject();
    public final PrefHelper c;
    public boolean f;
    public Callback i;

    public s(Context context, Defines.RequestPath path) {
        this.path = path;
        this.c = d.g().b_2;
    }

    public void k(JSONObject post) {
        a = post;
    }

    /** Told the stored params, or the error, of an identify request. */
    public interface Callback {
        void d(JSONObject params, A5.B_2 error);
    }
}
