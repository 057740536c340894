// Stand-in for a media player's container extractor, under the name the app's merged code uses.
// No member of it is called.
package extractor;

public interface Extractor {
}
