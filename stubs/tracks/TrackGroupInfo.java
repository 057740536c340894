// Stand-in for the media player's group of tracks (the same content in several formats) under the
// name the app's merged track selection uses.
package tracks;

public class TrackGroupInfo {
    public final int length;

    public TrackGroupInfo(int length) {
        this.length = length;
    }
}
