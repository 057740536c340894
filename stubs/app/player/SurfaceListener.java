/*
 * Stand-in for the media player's surface listener of the spherical video view: the player it
 * hands the view's surface to.
 */
package app.player;

import android.view.Surface;

public class SurfaceListener {
    public final Owner owner;

    public SurfaceListener(Owner owner) {
        this.owner = owner;
    }

    /** The player that draws on the surface. */
    public static class Owner {
        public Surface surface;

        public void updateSurface(Surface surface) {
            this.surface = surface;
        }
    }
}
