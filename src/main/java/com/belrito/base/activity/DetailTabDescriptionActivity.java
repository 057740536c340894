package com.belrito.base.activity;

import com.belrito.base.util.AlertDialogHelper;

/** A product detail tab's screen. */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public static int REQUEST_CODE;
    public android.view.View progressView;

    public android.view.View getProgressView() {
        return progressView;
    }

    /** An information alert (kind 0) with the title and message. */
    public void showAlert(int kind, String title, String message) {
        new AlertDialogHelper(this).showAlert(title, message, getString(app.listener.StringIds.button_title_ok), null, true);
    }
}
