// Stand-in for the media player's audio track candidate (one track of a group with its support
// flags) under the name the app's merged code uses.
package trackselection;

import tracks.TrackGroupInfo;

public class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int support;
    public final boolean hasMappedVideoTracks;
    public final SelectorCheck check;

    public TrackCandidate(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex, SelectorParameters parameters, int support,
                          boolean hasMappedVideoTracks, SelectorCheck check) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.hasMappedVideoTracks = hasMappedVideoTracks;
        this.check = check;
    }
}
