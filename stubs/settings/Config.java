// Stand-in for the media player's decoder reuse evaluation, passed to player analytics event
// lambdas (not served under this name). No member of it is called.
package settings;

public class Config {
}
