// Stand-in for the R8 placeholder the app's merged callback is built with when its step needs no
// target (kind 11).
package defaults;

public enum DefaultTarget {
    INSTANCE
}
