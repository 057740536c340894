/*
 * Stand-in for the barcode scanner's camera frame, under the name the app's merged runnable uses:
 * the image, its format and rotation.
 */
package app.scanner;

public final class PreviewFrame {
    public final Image image;
    public final int format;
    public final int rotation;

    public PreviewFrame(Image image, int format, int rotation) {
        this.image = image;
        this.format = format;
        this.rotation = rotation;
    }

    public static final class Image {
        public final byte[] bytes;
        public final int width;
        public final int height;

        public Image(byte[] bytes, int width, int height) {
            this.bytes = bytes;
            this.width = width;
            this.height = height;
        }
    }
}
