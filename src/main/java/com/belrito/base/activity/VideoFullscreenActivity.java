package com.belrito.base.activity;

/** A product video played full screen ("media", from "media_position"). */
public class VideoFullscreenActivity extends BelritoBaseActivity {
}
