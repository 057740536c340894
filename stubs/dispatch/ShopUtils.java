// Stand-in for the media player's media period id, which the player analytics events carry (not
// served under this name). No member of it is called.
package dispatch;

public class ShopUtils {
}
