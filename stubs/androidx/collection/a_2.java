/*
 * Stand-in for small helpers R8 outlined into one class of the app's build under an androidx name:
 * the members AnalyticsTracker, the installation id refresh (camera/TaskRunnable) and the order line rows call.
 */
package androidx.collection;

import java.util.HashMap;

public final class a_2 {
    private a_2() {
    }

    /** A map holding one entry. */
    public static HashMap<String, Object> z(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The check of a listener whose calls R8 took out: none is left to call. */
    public static void D(Object listener) {
    }

    /** The two texts joined. */
    public static String o(String first, String second) {
        return first + second;
    }

    /** The three texts joined. */
    public static String p(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder w(String text) {
        return new StringBuilder(text);
    }

    /** a * b / c + d */
    public static int b(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /** prefix, number, suffix joined. */
    public static String j(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
