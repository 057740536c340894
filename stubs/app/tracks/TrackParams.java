/*
 * Stand-in for ExoPlayer's track selection parameters: the disabled track types and the track
 * types with an override.
 */
package app.tracks;

import java.util.HashSet;
import java.util.Set;

public class TrackParams {
    public final Set<Integer> disabledTypes = new HashSet<>();
    public final Set<Integer> overriddenTypes = new HashSet<>();
}
