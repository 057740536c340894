/*
 * Stand-in for an SDK's availability checker: a target is available when it names a class that
 * this app can load.
 */
package app.tasks;

public final class AvailabilityChecker {
    private AvailabilityChecker() {
    }

    public static boolean isAvailable(Object target) {
        try {
            Class.forName(String.valueOf(target));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
