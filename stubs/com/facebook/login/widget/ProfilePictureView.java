// Stand-in for facebook-login's ProfilePictureView (facebook-login is not in the build); a() is
// the R8 name of its image-response handler: it shows the downloaded picture.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import images.ImageResult;

public class ProfilePictureView extends FrameLayout {
    public final ImageView image;

    public ProfilePictureView(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image);
    }

    public static void a(ProfilePictureView view, ImageResult result) {
        if (result.error == null && result.bitmap != null) {
            view.image.setImageBitmap(result.bitmap);
        }
    }
}
