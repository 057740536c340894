package filters;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.util.ActionCallback;

import camera.TaskRunnable;

/** The filter list's answer goes back to its fragment (camera TaskRunnable 3, on the main thread). */
public class FilterCategoriesCallback implements ActionCallback {
    public final FilterCategoriesFragment fragment;

    public FilterCategoriesCallback(FilterCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(boolean success) {
        // Posting through the main looper runs the task on the main thread later, whatever thread
        // onComplete is called on.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, success, 3));
    }
}
