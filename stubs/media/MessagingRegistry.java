// Stand-in for a media player's video frame release helper, under the name the app's merged
// callback uses: the display's vsync period and the offset frames are released at.
package media;

public class MessagingRegistry {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
