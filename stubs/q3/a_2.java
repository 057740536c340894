/*
 * Stand-in for the barcode scanner's start-up builder under its merged name (q3.a_2): the capture
 * screen (c) and the extras (b) it is started with; a() starts the scan through the served
 * zxing-android-embedded IntentIntegrator.
 */
package q3;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Activity activity;
    public final Map<String, Object> b = new HashMap<>();
    public Class<?> c;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setCaptureActivity(c);
        for (Map.Entry<String, Object> extra : b.entrySet()) {
            integrator.addExtra(extra.getKey(), extra.getValue());
        }
        integrator.initiateScan();
    }
}
