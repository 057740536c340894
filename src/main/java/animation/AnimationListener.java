package animation;

import android.animation.Animator;

/**
 * An animator listener (YoYo's withListener) told of the start, end and cancel of an animation;
 * a listener overrides the steps it acts on, under either name of the animation.
 */
public interface AnimationListener extends Animator.AnimatorListener {
    default void onAnimationStart(Animation animation) {
    }

    default void onAnimationEnd(Animation animation) {
    }

    /**
     * These defaults forward to the Animation overloads, so a listener that overrides either name
     * gets the call.
     */
    default void onAnimationStart(AnimationEvent event) {
        onAnimationStart((Animation) event);
    }

    default void onAnimationEnd(AnimationEvent event) {
        onAnimationEnd((Animation) event);
    }

    /**
     * The only abstract method, so every listener must handle cancel, even if it does nothing.
     */
    void onAnimationCancel();

    @Override
    default void onAnimationStart(Animator animator) {
        onAnimationStart(new AnimationEvent(animator));
    }

    @Override
    default void onAnimationEnd(Animator animator) {
        onAnimationEnd(new AnimationEvent(animator));
    }

    @Override
    default void onAnimationCancel(Animator animator) {
        onAnimationCancel();
    }

    /**
     * Repeats are ignored.
     */
    @Override
    default void onAnimationRepeat(Animator animator) {
    }
}
