/*
 * Adds nothing to Animation, so it behaves as a plain base Animation.
 */
package app.checkout.ui;

import android.view.animation.Animation;

public final class FadeAnimation extends Animation {
}
