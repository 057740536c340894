package playback;

/** Told of a product video page's player: its playback state, and each showing or hiding of its controls. */
public interface PlayerControlsListener {
    /**
     * Receives the player's state as an int code, together with the isStartSeek flag.
     */
    void onStateChanged(int playbackState, boolean isStartSeek);

    void onControlsToggled(boolean initialState);
}
