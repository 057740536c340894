// Stand-in for the media player's track selector parameters under the name the app's merged code uses.
package trackselection;

public class SelectorParameters {
}
