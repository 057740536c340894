package notifications;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.InAppClickListener;
import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.Product;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;
import com.onesignal.inAppMessages.IInAppMessageClickEvent;

import data.ProductQueries;

import io.realm.Realm;

import java.util.List;

/**
 * A OneSignal message's follow-up (kind 8, the only one): the address a clicked in-app message
 * links to opens on the listener's screen: a store product link its product page (the product
 * fetched first when it is not stored), a collection link its product list, any other address the
 * app that handles it. The flag is kept with the kind; kind 8 does not read it.
 */
public final class InAppClickRunnable implements Runnable {
    public final Object target;
    public final Object event;
    public final boolean flag;
    public final int kind;

    public InAppClickRunnable(Object target, Object event, boolean flag, int kind) {
        this.target = target;
        this.event = event;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be an InAppClickListener and event an IInAppMessageClickEvent; any other
        // type fails the cast.
        BelritoBaseActivity activity = ((InAppClickListener) target).activity;
        String url = ((IInAppMessageClickEvent) event).getResult().getUrl();
        // A message without a link does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<String> segments = Uri.parse(url).getPathSegments();
        // The handle is the last path segment, and is set only when there are at least two
        // segments. For example, /products/blue-shirt gives the handle blue-shirt under products.
        String handle = segments.size() > 1 ? segments.get(segments.size() - 1) : null;
        // The category is looked up before the path is checked, even for product links.
        CategoryItem category = handle == null ? null : ProductQueries.findCategoryByHandle(Realm.getDefaultInstance(), handle);
        // The segment before the handle decides the target: products first, then collections;
        // anything else opens the url outside the app.
        if (handle != null && "products".equals(segments.get(segments.size() - 2))) {
            if (ProductQueries.findProductByHandle(Realm.getDefaultInstance(), handle) != null) {
                openProduct(activity, handle);
            } else {
                // A product that is not stored is fetched first, then opened on the UI thread only
                // if the fetch succeeded; a failed fetch does nothing.
                ProductService.fetchProductByHandle(handle, success -> activity.runOnUiThread(() -> {
                    if (success) {
                        openProduct(activity, handle);
                    }
                }));
            }
        } else if (category != null && "collections".equals(segments.get(segments.size() - 2))) {
            activity.startActivity(new Intent(activity, AppUtils.getActivityClass("category", false))
                    .putExtra("categoryId", category.getCategoryID()));
        } else {
            AppUtils.openUrl(activity, url);
        }
    }

    private static void openProduct(BelritoBaseActivity activity, String handle) {
        // The product is read again from the local store, which holds it after the stored check or
        // a successful fetch.
        Product product = ProductQueries.findProductByHandle(Realm.getDefaultInstance(), handle);
        activity.startActivity(new Intent(activity, AppUtils.getActivityClass("productDetail", true))
                .putExtra("productId", product.getId()));
    }
}
