// Stand-in for the media player's primary container extractor (the player is not part of the
// build). No member of it is called.
package primary;

import extractor.Extractor;

public final class PrimaryExtractor implements Extractor {
}
