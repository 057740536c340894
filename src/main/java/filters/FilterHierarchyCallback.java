package filters;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.util.ActionCallback;

import camera.TaskRunnable;

/** A filter's values answer goes back to its fragment (camera TaskRunnable 4, on the main thread). */
public class FilterHierarchyCallback implements ActionCallback {
    public final FilterHierarchyTypeFragment fragment;

    public FilterHierarchyCallback(FilterHierarchyTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(boolean success) {
        // Posting through the main looper runs the task on the main thread later, whatever thread
        // onComplete is called on.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, success, 4));
    }
}
