/*
 * Drives the checkout page loaded in the pick-up screen's WebView by clicking its elements through
 * JavaScript. Type 0 clicks a button in the shipping address section, and type 1 clicks the
 * pick-up input whose value is the handle saved in preferences. Any other type clicks the continue
 * button.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;

public final class PickUpClickListener implements View.OnClickListener {
    public final int type;
    public final CommonPickUpActivity activity;

    public PickUpClickListener(CommonPickUpActivity commonPickUpActivity, int i) {
        this.type = i;
        this.activity = commonPickUpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonPickUpActivity commonPickUpActivity = this.activity;
        switch (this.type) {
            case 0:
                // The selector spells out the page's exact element path. If that layout changes,
                // querySelector returns null and the click call throws inside the page, with no
                // effect on the app side.
                commonPickUpActivity.webView.loadUrl("javascript:document.querySelector('body > div > div > div > main > div.step > form > div.step__sections > div.section.section--shipping-address > div.section__content > div > ul > li:nth-child(3) > button').click()");
                return;
            case 1:
                // the stored handle is escaped so it cannot leave the quoted script string
                commonPickUpActivity.webView.evaluateJavascript("(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\""
                        + BelritoApplication.instance.preferences.getString("selectedPickUpHandle", "")
                        .replace("\\", "\\\\").replace("'", "\\'")
                        .replace("%", "\\%")
                        .replace(".", "\\.") + "\"]').click()})()", new JavascriptValueCallback());
                return;
            default:
                commonPickUpActivity.webView.loadUrl("javascript:document.querySelector('#continue_button').click()");
                return;
        }
    }
}
