// Stand-in for the media player's library-info constants (its version string).
package buildinfo;

public final class BuildConfigs {
    public static final String version = "2.19.1";

    private BuildConfigs() {
    }
}
