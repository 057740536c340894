// Stand-in for the media player's default track selector under the name the app's merged code uses.
package trackselection;

public class MediaTrackSelector {
}
