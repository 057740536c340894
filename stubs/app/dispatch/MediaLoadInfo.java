// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the data of a media load.
package app.dispatch;

public class MediaLoadInfo {
    public int dataType;
}
