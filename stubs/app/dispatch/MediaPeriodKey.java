// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: the id of a media period.
package app.dispatch;

public class MediaPeriodKey {
    public Object periodUid;
}
