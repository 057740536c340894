package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.Product;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;

import java.util.List;

/**
 * Opens the app's own screens for the store links of a web page: login, sign-up, basket, and the
 * product page or product list of a product or collection link. A collection the app does not
 * hold is asked of the store. A product the app does not hold, or a collection the store does not
 * have, stays on the web: the link loads in the page's web view and joins its history, so it is
 * not routed again.
 */
public final class IntentRouter {
    private IntentRouter() {
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, AppUtils.getLoginClass()));
    }

    public static void openSignUp(Activity activity) {
        activity.startActivity(new Intent(activity, AppUtils.getActivityClass("signUp", false)));
    }

    /**
     * requireContext throws if the fragment is not attached.
     */
    public static void openLoginFromFragment(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), AppUtils.getLoginClass()));
    }

    public static void openSignUpFromFragment(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.requireContext(), AppUtils.getActivityClass("signUp", false)));
    }

    public static void openCart(Context context) {
        context.startActivity(new Intent(context, AppUtils.getActivityClass("basket", false)));
    }

    /** The product page of the handle; newTask starts it as the task's only screen. */
    public static void openProduct(Activity activity, String handle, String url, List<String> urlHistory, WebView webView, boolean newTask) {
        Product product = ProductQueries.findProductByHandle(Realm.getDefaultInstance(), handle);
        if (product == null) {
            stayOnWeb(url, urlHistory, webView);
            return;
        }
        Intent intent = new Intent(activity, AppUtils.getActivityClass("productDetail", true));
        intent.putExtra("productId", product.getId());
        start(activity, intent, newTask);
    }

    /** The product list of the collection of the handle, asked of the store first when the app lacks it. */
    public static void openCollection(Activity activity, String handle, String url, List<String> urlHistory, WebView webView, boolean newTask) {
        CategoryItem category = ProductQueries.findCategoryByHandle(Realm.getDefaultInstance(), handle);
        if (category == null) {
            // The answer hops to the UI thread before it touches the web view or starts a screen.
            BasketService.fetchCollectionByHandle(handle, found -> activity.runOnUiThread(() -> {
                if (found) {
                    // Once the store reports the collection found, the look-up is retried from the
                    // start.
                    openCollection(activity, handle, url, urlHistory, webView, newTask);
                } else {
                    stayOnWeb(url, urlHistory, webView);
                }
            }));
            return;
        }
        Intent intent = new Intent(activity, AppUtils.getActivityClass("category", false));
        intent.putExtra("categoryId", category.getCategoryID());
        start(activity, intent, newTask);
    }

    private static void stayOnWeb(String url, List<String> urlHistory, WebView webView) {
        // The url joins the history before it loads, so the page's own routing treats it as
        // visited.
        urlHistory.add(url);
        webView.loadUrl(url);
    }

    private static void start(Activity activity, Intent intent, boolean newTask) {
        if (newTask) {
            // CLEAR_TASK takes effect only together with NEW_TASK; together they leave the new
            // screen alone in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
