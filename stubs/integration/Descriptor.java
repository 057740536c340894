// Stand-in for the media player's track format, passed to player analytics event lambdas (not
// served under this name). No member of it is called.
package integration;

public class Descriptor {
}
