// Stand-in for the media player's maker of track candidates under the name the app's merged code uses.
package trackselection;

import collect.ImmutableSeq;
import tracks.TrackGroupInfo;

public interface TrackCandidateFactory {
    ImmutableSeq createCandidates(int rendererIndex, TrackGroupInfo trackGroup, int[] supportFlags);
}
