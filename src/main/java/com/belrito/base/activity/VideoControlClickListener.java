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
                // Before playing, the video goes back to the start once the position has reached
                // the duration.
                if (activity.getPlayer().getDuration() <= activity.getPlayer().getCurrentPosition()) {
                    activity.getPlayer().seekTo(0L);
                }
                activity.getPlayer().setPlayWhenReady(true);
                return;
            case 1:
                // Forward and rewind add or subtract 10000 ms from the position. A rewind near the
                // start passes a negative value unchanged.
                activity.getPlayer().seekTo(activity.getPlayer().getCurrentPosition() + 10000);
                return;
            case 2:
                activity.getPlayer().seekTo(activity.getPlayer().getCurrentPosition() - 10000);
                return;
            default:
                Intent intent = new Intent();
                // The result carries the position under "media_position" to the caller.
                intent.putExtra("media_position", activity.getPlayer().getCurrentPosition());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
        }
    }
}
