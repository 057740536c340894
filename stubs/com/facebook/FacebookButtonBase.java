/*
 * Stand-in for the Facebook SDK's button base class, in place of the served facebook-common's own
 * (which keeps these fields private), with the fields the app's merged click listener reads under
 * their R8 names: b_2 the event logged on a tap, d the SDK's own click listener, c_2 the listener
 * the app set.
 */
package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    public String b_2;
    public View.OnClickListener c_2;
    public View.OnClickListener d;

    public FacebookButtonBase(Context context, String tappedEventName) {
        super(context);
        this.b_2 = tappedEventName;
    }
}
