// Stand-in for facebook-core's ImageResponse (the image downloader's answer), under the name the
// app's merged copy of it uses: the request, the error, whether it came from the cache, the bitmap.
package images;

import android.graphics.Bitmap;

public class ImageResult {
    public final ImageResult request;
    public final Exception error;
    public final boolean cachedRedirect;
    public final Bitmap bitmap;

    public ImageResult(ImageResult request, Exception error, boolean cachedRedirect, Bitmap bitmap) {
        this.request = request;
        this.error = error;
        this.cachedRedirect = cachedRedirect;
        this.bitmap = bitmap;
    }
}
