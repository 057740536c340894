package animation;

import android.animation.Animator;

/** The animation an {@link AnimationListener} is told about, as its listeners of the web screens name it. */
public class AnimationEvent extends Animation {
    /**
     * Its type routes Animator callbacks to the AnimationEvent overloads, which pass it on as an
     * Animation.
     */
    public AnimationEvent(Animator animator) {
        super(animator);
    }
}
