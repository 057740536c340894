package tracking;

import java.util.ArrayList;
import java.util.List;

/** The app's internal tracker: the searches it is told of (result count and where they were made). */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    public final List<String> searches = new ArrayList<>();

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public static void logSearch(int resultCount, String location) {
        getInstance().searches.add(location + ":" + resultCount);
    }
}
