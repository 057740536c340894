// Stand-in for an internal class of the AppsFlyer SDK (package-private in the served SDK, so the
// app's merged copy of its lambda is pointed here): f() hands a received intent to its context, b()
// keeps a remote configuration outcome.
package appsflyer;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AFa1dSDK {
    public final List<Intent> received = new ArrayList<>();
    public AFe1zSDK remoteConfig;

    /** Keeps the outcome of the last remote configuration fetch. */
    public static void b(AFa1dSDK receiver, AFe1zSDK result) {
        receiver.remoteConfig = result;
    }

    public static void f(AFa1dSDK receiver, Context context, Intent intent) {
        if (intent != null) {
            receiver.received.add(intent);
        }
    }

    /** Keeps the last event record handed over. */
    public static void a(com.appsflyer.internal.AFc1zSDK record) {
        lastRecord = record;
    }

    public static com.appsflyer.internal.AFc1zSDK lastRecord;
}
