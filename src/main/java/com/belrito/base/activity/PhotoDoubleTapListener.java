/*
 * Double-tap listener for the full-screen photo that posts a ScreenActionRunnable with argument 16
 * to the activity's handler 500 ms after a double-tap event. All three callbacks return false, so
 * no tap is marked as consumed.
 */
package com.belrito.base.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.firebase.messaging.ScreenActionRunnable;

public final class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    public final Theme2ShowPhotoActivity activity;

    public PhotoDoubleTapListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent ev) {
        try {
            // Android calls onDoubleTapEvent for each event inside the double tap (down, moves and
            // up), so one gesture can queue more than one delayed post.
            activity.getHandler().postDelayed(new ScreenActionRunnable(this, 16),500);
        }catch (Exception e){}
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent ev) {
        return false;
    }
}
