/*
 * Stand-in for the Facebook SDK's internal app-events logger, under the name the app's merged
 * click listener uses. It keeps the events it is given, in order (no Facebook backend).
 */
package eventlog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ButtonEventLogger {
    public static final List<String> logged = new ArrayList<>();

    public ButtonEventLogger(Context context, String applicationId) {
    }

    /**
     * Keeps only the name; Facebook's logger also logs the parameters.
     */
    public void logEvent(Bundle parameters, String eventName) {
        logged.add(eventName);
    }
}
