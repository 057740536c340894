/*
 * Stand-in for ExoPlayer's player, under the name the app's merged click listener calls: which
 * commands it allows and its track selection parameters.
 */
package app.media;

import app.tracks.TrackParams;

import java.util.HashSet;
import java.util.Set;

public class PlayerBase {
    public final Set<Integer> availableCommands = new HashSet<>();
    public TrackParams trackParameters = new TrackParams();

    public boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }

    public TrackParams currentTrackParameters() {
        return trackParameters;
    }

    public void applyTrackParameters(TrackParams parameters) {
        trackParameters = parameters;
    }
}
