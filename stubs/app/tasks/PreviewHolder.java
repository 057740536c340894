/*
 * Stand-in for the barcode scanner's rotation callback (R8 name), which holds the camera preview
 * it restarts after the display turns.
 */
package app.tasks;

public class PreviewHolder {
    public final Object preview;

    public PreviewHolder(Object preview) {
        this.preview = preview;
    }
}
