// Stand-in for ExoPlayer UI's aspect-ratio layout (the player UI is not in the build): the frame a
// video is laid out in.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
