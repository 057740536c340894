// Stand-in for a piece of the media player (ExoPlayer's analytics) that R8 merged into the app,
// under the name the app's merged copy uses: how a decoder was reused.
package decoder;

public class DecoderReuseInfo {
}
