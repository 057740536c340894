/*
 * Serves three callback roles over shared owner, first, second and flag fields, each role casting
 * them to its own types. Product-list results are posted to the main thread as a mode-0
 * ListUpdateRunnable. A completed product-options action runs a mode-1 UiTaskRunnable on the
 * helper's activity thread. The ej callback hands the bitmap and the fields to fn.a.
 */
package app.checkout.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.ProductListCallback;
import com.belrito.base.util.ProductOptionsHelper;
import com.belrito.theme3.fragment.Theme3CategoryFragment;
import com.uxcam.internals.ej;
import com.uxcam.internals.fn;

import listener.SortListener;

import java.util.List;

public final class MultiCallback implements ProductListCallback, ActionCallback, ej {
    public final Object owner;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public MultiCallback(ProductOptionsHelper productOptionsHelper, boolean flag, String first, String second) {
        this.owner = productOptionsHelper;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public MultiCallback(boolean flag, Object owner, Object first, Object second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Bitmap role: owner must be an fn, first an Activity and second an ej.
     */
    @Override
    public void a(Bitmap bitmap) {
        fn.a((fn) this.owner, (Activity) this.first, (ej) this.second, this.flag, bitmap);
    }

    /**
     * A main-looper Handler moves the list update onto the UI thread. The owner must be a
     * Theme3CategoryFragment, first a SortListener or null, and second the progress view.
     */
    @Override
    public void onResult(List list, String cursor, boolean hasNextPage, List secondaryList, int count) {
        ((BaseListFragment) this.owner).getClass();
        new Handler(Looper.getMainLooper()).post(new ListUpdateRunnable((Theme3CategoryFragment) this.owner, (SortListener) this.first, list, hasNextPage, (View) this.second, this.flag, cursor));
    }

    /**
     * flag becomes the sort's reverse setting, while first and second become the sort key and
     * category id.
     */
    @Override // com.belrito.base.util.ActionCallback
    public void onComplete(boolean success) {
        ProductOptionsHelper productOptionsHelper = (ProductOptionsHelper) this.owner;
        productOptionsHelper.getClass();
        productOptionsHelper.activity.runOnUiThread(new UiTaskRunnable(productOptionsHelper, success, this.flag, (String) this.first, (String) this.second));
    }
}
