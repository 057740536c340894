// Stand-in for an internal class of the AppsFlyer SDK (its error reporter, not public in the
// served SDK): a() records an error with its message.
package appsflyer;

import java.util.ArrayList;
import java.util.List;

public class AFc1wSDK {
    public final List<String> errors = new ArrayList<>();

    public static void a(AFc1wSDK reporter, Throwable error, String message) {
        reporter.errors.add(message + ": " + error);
    }
}
