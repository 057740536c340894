/*
 * Stand-in for the Facebook login button (facebook-login is not served), with the R8-named step h
 * that shows the login tooltip's content.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import com.facebook.FacebookButtonBase;

public class LoginButton extends FacebookButtonBase {
    public String tooltip;

    public LoginButton(Context context) {
        super(context, "fb_login_button_did_tap");
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    public void h(String content) {
        tooltip = content;
    }
}
