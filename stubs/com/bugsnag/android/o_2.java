// Stand-in for the crash reporter's (Bugsnag's) client, under its R8 name: i the context, p its
// system receiver, q its logger, r its launch tracker, v the API key, k the app data collector,
// j the device data collector.
package com.bugsnag.android;

import android.content.Context;

public class o_2 {
    public final Context i;
    public final SystemBroadcastReceiver p = new SystemBroadcastReceiver();
    public final BugsnagLogger q = new BugsnagLogger();
    public final LaunchTracker r = new LaunchTracker();
    public final String v;
    public final AppDataCollector k;
    public final DeviceDataCollector j = new DeviceDataCollector();

    public o_2(Context context, String apiKey, AppDataCollector appData) {
        this.i = context;
        this.v = apiKey;
        this.k = appData;
    }

    /** The app's data as sent with a session: b the configuration, h id, f_2 release stage, k version, l package. */
    public static class AppDataCollector {
        public final Config b = new Config();
        public String h;
        public String f_2;
        public String k;
        public String l;
    }

    public static class Config {
        public String buildUuid;
        public String appType = "android";
        public Integer versionCode;
    }

    /** The device's data as sent with a session. */
    public static class DeviceDataCollector {
        public java.util.Map<String, Object> a() {
            // Only osName and osVersion; Bugsnag's device data holds many more fields.
            java.util.Map<String, Object> device = new java.util.HashMap<>();
            device.put("osName", "android");
            device.put("osVersion", android.os.Build.VERSION.RELEASE);
            return device;
        }
    }
}
