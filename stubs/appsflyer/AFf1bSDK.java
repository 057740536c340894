// Stand-in for an internal class of the AppsFlyer SDK (its R8-outlined step a is not in the served
// SDK): a() marks the queued request as sent.
package appsflyer;

public class AFf1bSDK {
    public boolean sent;

    public static void a(AFf1bSDK request) {
        request.sent = true;
    }
}
