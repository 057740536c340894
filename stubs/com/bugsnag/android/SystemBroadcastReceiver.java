// Stand-in for the crash reporter's (Bugsnag's) system broadcast receiver: c maps each action it
// listens to onto the breadcrumb name it records.
package com.bugsnag.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

public class SystemBroadcastReceiver extends BroadcastReceiver {
    public final Map<String, String> c = new HashMap<>();
    public final java.util.List<String> received = new java.util.ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = c.get(intent.getAction());
        if (name != null) {
            received.add(name);
        }
    }
}
