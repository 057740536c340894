// Stand-in for the media player's fallback container extractor, under the name the app's merged
// code uses. No member of it is called.
package fallback;

import extractor.Extractor;

public final class FallbackExtractor implements Extractor {
}
