/*
 * Adapts Android's four animator callbacks so a subclass writes only onFinished, which gets the
 * ended Animator wrapped in an AnimationInfo.
 */
package animation;

import android.animation.Animator;

/** An animator listener that acts only when the animation ends. */
public abstract class AnimationEndListener implements Animator.AnimatorListener {
    public abstract void onFinished(AnimationInfo info);

    @Override
    public void onAnimationEnd(Animator animator) {
        onFinished(new AnimationInfo(animator));
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Android animators call onAnimationEnd after onAnimationCancel, so onFinished still runs for
     * a cancelled animation.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
