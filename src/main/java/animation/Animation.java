package animation;

import android.animation.Animator;

/** The animation an {@link AnimationListener} is told about. */
public class Animation extends AnimationInfo {
    /**
     * Its type alone routes a call to the Animation overloads of AnimationListener; it adds no
     * state.
     */
    public Animation(Animator animator) {
        super(animator);
    }
}
