// Stand-in for a media player's extractor factory, under the names the app's merged code uses.
package extractor;

public interface ExtractorsProvider {

    Extractor[] extractors();
}
