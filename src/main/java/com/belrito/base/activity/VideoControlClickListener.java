package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class VideoControlClickListener implements View.OnClickListener {

    // 0: play (restart when finished), 1: forward 10s, 2: rewind 10s, otherwise: close with the position
    public final int mode;
    public final VideoFullscreenActivity activity;

    public VideoControlClickListener(VideoFullscreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // Before playing, n1 is called with 0 whenever H0() is not greater than a1().
                if (activity.getPlayer().H0() <= activity.getPlayer().a1()) {
                    activity.getPlayer().n1(5, 0L);
                }
                activity.getPlayer().f0(true);
                return;
            case 1:
                // Forward and rewind add or subtract 10000 from a1(). A rewind near the start
                // passes a negative value unchanged.
                activity.getPlayer().n1(5, activity.getPlayer().a1() + 10000);
                return;
            case 2:
                activity.getPlayer().n1(5, activity.getPlayer().a1() - 10000);
                return;
            default:
                Intent intent = new Intent();
                // The result carries a1() under "media_position" to the caller.
                intent.putExtra("media_position", activity.getPlayer().a1());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
        }
    }
}
