/*
 * Stand-in for ExoPlayer's track selection parameters builder, under the name the app's merged
 * click listener calls.
 */
package app.tracks;

public class TrackParamsBuilder {
    private final TrackParams params = new TrackParams();

    public TrackParamsBuilder(TrackParams from) {
        params.disabledTypes.addAll(from.disabledTypes);
        params.overriddenTypes.addAll(from.overriddenTypes);
    }

    public void clearOverrides(int trackType) {
        params.overriddenTypes.remove(trackType);
    }

    public void enableTrackType(int trackType) {
        params.disabledTypes.remove(trackType);
    }

    /** Text tracks (type 3) are disabled. */
    public void disableTextTracks() {
        params.disabledTypes.add(3);
    }

    public TrackParams build() {
        return params;
    }
}
