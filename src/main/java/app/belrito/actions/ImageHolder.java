package app.belrito.actions;

import android.widget.ImageView;

/** A view holder whose image is set once its bitmap has been loaded. */
public class ImageHolder {
    /**
     * The image is set on this view later, not when the holder is made.
     */
    public final ImageView imageView;

    public ImageHolder(ImageView imageView) {
        this.imageView = imageView;
    }
}
