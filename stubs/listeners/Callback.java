// Stand-in for the media player's event flag set handed to a listener-set consumer. No member of
// it is called.
package listeners;

public class Callback {
}
