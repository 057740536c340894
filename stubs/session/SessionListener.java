// Stand-in for the media player's session listener, under the name the app's merged copy of the
// player's lambdas uses. No member of it is called.
package session;

public interface SessionListener {
}
