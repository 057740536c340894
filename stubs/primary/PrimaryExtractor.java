// Stand-in for the media player's primary container extractor, under the name the app's merged
// code uses. No member of it is called.
package primary;

import extractor.Extractor;

public final class PrimaryExtractor implements Extractor {
}
