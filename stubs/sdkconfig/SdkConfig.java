/*
 * Stand-in for the Facebook SDK's settings, under the name the app's merged click listener uses:
 * whether automatic event logging is on (off until the app turns it on).
 */
package sdkconfig;

public final class SdkConfig {
    public static boolean loggingEnabled;

    private SdkConfig() {
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
