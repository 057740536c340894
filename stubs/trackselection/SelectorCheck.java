// Stand-in for the media player's track selector check of an audio track against its selector's
// limits, under the name the app's merged code uses: it knows its selector.
package trackselection;

public class SelectorCheck {
    public final MediaTrackSelector selector;

    public SelectorCheck(MediaTrackSelector selector) {
        this.selector = selector;
    }
}
