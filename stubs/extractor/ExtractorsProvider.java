// Stand-in for a media player's extractor factory (the player is not part of the build).
package extractor;

public interface ExtractorsProvider {

    Extractor[] extractors();
}
