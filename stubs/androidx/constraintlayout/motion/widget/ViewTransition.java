/*
 * Stand-in for ConstraintLayout's motion view transition (constraintlayout 2's resources do not
 * build with the Debian aapt), with the R8-outlined step a: the views it runs on.
 */
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {
    public View[] views;

    public static void a(ViewTransition transition, View[] views) {
        transition.views = views;
    }
}
