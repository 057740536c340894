package com.belrito.base.activity;

import android.app.Activity;
import com.belrito.base.service.CallbackWrapper;
import java.util.List;

/** The product customizer screen: a web app that builds a product's customization. */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    /** The customization requests still running. */
    public int pendingRequestCount;

    /** Saves the customization's lines; the callback is told when it is done. */
    public static void applyCustomization(Activity activity, List lines, CallbackWrapper callback) {
        callback.onResult(new Object[] {lines}, true);
    }

    /** The customizer page's bridge to the screen. */
    public class WebAppInterface {
        public final CustomizeProductDetailActivity activity = CustomizeProductDetailActivity.this;
    }
}
