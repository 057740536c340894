/*
 * Stand-in for the AHBottomNavigation bottom bar (not served): a plain bar view.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.widget.FrameLayout;

public class AHBottomNavigation extends FrameLayout {
    public AHBottomNavigation(Context context) {
        super(context);
    }
}
