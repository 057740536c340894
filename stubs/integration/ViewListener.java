// Stand-in for a listener of the media player's spherical view: target is the video component
// that gets the view's new surface.
package integration;

import android.view.Surface;

public class ViewListener {
    public Target target;

    public interface Target {
        void setSurface(Surface surface);
    }
}
