/*
 * Wraps the Animator whose end AnimationEndListener passes to onFinished.
 */
package animation;

import android.animation.Animator;

/** The animation that ended. */
public class AnimationInfo {
    public final Animator animator;

    public AnimationInfo(Animator animator) {
        this.animator = animator;
    }
}
