// Stand-in for the media player's spherical video view, with the fields the app's merged copy of
// its lambda reads under their R8 names: a the view listeners, g the surface texture, h the surface.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList<Object> a = new CopyOnWriteArrayList<>();
    @Nullable public SurfaceTexture g;
    @Nullable public Surface h;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }
}
