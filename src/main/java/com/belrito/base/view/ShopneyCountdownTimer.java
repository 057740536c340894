package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import countdown.CountdownListener;

/**
 * A countdown banner: the days, hours, minutes and seconds left until its end time, ticking each
 * second; at the end it tells its listener when it is to hide then.
 */
public class ShopneyCountdownTimer extends BelritoTextView {
    /** Where the banner is shown (2: a category's list). */
    public int type;
    /**
     * This is boxed: null counts as false, so the listener is told only when this was set to true.
     */
    public Boolean hideWhenFinished;
    public CountdownListener listener;
    private CountDownTimer timer;

    public ShopneyCountdownTimer(Context context) {
        super(context);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHideWhenFinished(Boolean hideWhenFinished) {
        this.hideWhenFinished = hideWhenFinished;
    }

    /** A colour as "#RRGGBB" text. */
    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    public void setCountdownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    /** Counts down to endTime, an ISO-8601 date ("2030-01-01T00:00:00.000+00:00"). */
    public void startTimer(String endTime) {
        long left;
        try {
            // The pattern needs milliseconds and a zone offset, and XXX also accepts "Z". Text in
            // another form counts as already ended.
            left = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(endTime).getTime()
                    - System.currentTimeMillis();
        } catch (ParseException e) {
            left = 0;
        }
        // A new start replaces the running countdown, so two timers never write the text.
        if (timer != null) {
            timer.cancel();
        }
        // A past end time clamps to zero and shows 00 : 00 : 00 : 00 at once.
        showTimeLeft(Math.max(left, 0));
        timer = new CountDownTimer(Math.max(left, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTimeLeft(0);
                if (Boolean.TRUE.equals(hideWhenFinished) && listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    private void showTimeLeft(long millis) {
        // Partial seconds are dropped. For example, 90061000 ms shows 01 : 01 : 01 : 01, and over
        // 99 days takes more digits.
        long seconds = millis / 1000;
        setText(String.format(Locale.US, "%02d : %02d : %02d : %02d",
                seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
    }
}
