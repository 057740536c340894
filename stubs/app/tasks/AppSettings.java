/*
 * Stand-in for the Facebook SDK's app settings fetch, under the name the app's merged runnable
 * calls: no Facebook backend here, so an app's settings have the login tooltip off.
 */
package app.tasks;

public final class AppSettings {
    private AppSettings() {
    }

    public static BuildConfigs fetchSettings(String appId, boolean forceRequest) {
        // Both arguments are ignored, unlike the real fetch, which uses them.
        return new BuildConfigs(false, null);
    }
}
