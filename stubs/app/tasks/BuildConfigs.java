/*
 * Stand-in for the Facebook SDK's app settings, under the name the app's merged runnable uses:
 * whether the login tooltip is on and its content.
 */
package app.tasks;

public final class BuildConfigs {
    public final boolean enabled;
    public final String content;

    public BuildConfigs(boolean enabled, String content) {
        this.enabled = enabled;
        this.content = content;
    }
}
