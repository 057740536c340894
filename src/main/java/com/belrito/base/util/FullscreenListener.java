package com.belrito.base.util;

/** A screen that shows its web content full screen (true) or with its bars (false). */
public interface FullscreenListener {
    void setFullscreen(boolean status);
}
