/*
 * Stand-in for the barcode scanner's auto-focus callback.
 */
package camera;

public interface FocusHandler {
    void onFocus(boolean success);
}
