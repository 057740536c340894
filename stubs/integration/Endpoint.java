// Stand-in for the media player's timeline, which the player analytics events carry (not served
// under this name). No member of it is called.
package integration;

public class Endpoint {
}
