/*
 * Stand-in for an SDK's named-event logger that R8 merged into the app's build (the SDK is not
 * known from the app's code): b(name) logs a named event, a() closes the batch of events logged so
 * far. Keeps both so a run can see them.
 */
package I0;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public static final List<String> events = new ArrayList<>();
    public static int batches;

    private b() {
    }

    public static void b(String name) {
        events.add(name);
    }

    public static void a() {
        batches++;
    }
}
