// Stand-in for the media player's fallback container extractor (the player is not part of the
// build). No member of it is called.
package fallback;

import extractor.Extractor;

public final class FallbackExtractor implements Extractor {
}
