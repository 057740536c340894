// Stand-in for the image loader's view-size determiner, which the served library keeps
// package-private: the requests waiting for a view's size, and the pre-draw listener that waits
// for it.
package sizing;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class SizeTarget {

    public final View view;

    public final ArrayList<SizeCallback> sizeCallbacks = new ArrayList<>();

    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public SizeTarget(View view) {
        this.view = view;
    }

    public static boolean isValidDimension(int size) {
        return size > 0;
    }

    /** The size a layout-params value asks for: an exact size, else 0 (not known yet). */
    public int getTargetDimension(int paramSize, boolean isHeight) {
        // Ignores padding and view size, unlike Glide.
        return paramSize > 0 ? paramSize : 0;
    }
}
