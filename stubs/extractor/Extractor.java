// Stand-in for a media player's container extractor (the player is not part of the build). No
// member of it is called.
package extractor;

public interface Extractor {
}
