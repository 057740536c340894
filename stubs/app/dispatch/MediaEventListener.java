// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: a listener of media-source events.
package app.dispatch;

public interface MediaEventListener {
    void onEvent(int windowIndex, MediaPeriodKey periodKey, MediaLoadInfo loadInfo);
}
