// Stand-in for the image loader's size-ready callback type, as the app's merged copy of its view
// target names it: a request that waits for a view's size.
package sizing;

public interface SizeCallback {
}
