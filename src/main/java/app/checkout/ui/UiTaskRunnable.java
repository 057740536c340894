/*
 * Runs one of three UI steps over shared owner, first and second fields and two flags, with each
 * constructor fixing the mode. Mode 0 applies a search response to a list fragment: it hides the
 * progress view and, on success, stores the JSON. It then can clear the list, appends the parsed
 * products and updates hasNextPage. Mode 1, after a successful product-options action, posts a
 * title event and opens the product screen with the chosen sort and category. Mode 2 cancels a
 * dialog, then either fetches the basket or shows an error alert.
 */
package app.checkout.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import app.listener.ResourceIds;
import app.listener.StringIds;
import app.tasks.BundleHelper;
import app.tasks.DialogActions;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.CategoryItem;
import com.belrito.base.model.SearchParams;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BasketLoadHandler;
import com.belrito.base.util.ProductOptionsHelper;
import com.belrito.base.util.ScreenType;
import com.belrito.theme3.adapter.Theme3ItemListAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

import storefront.SortKey;
import events.TitleChangeEvent;
import io.realm.Realm;
import data.ProductQueries;
import search.SearchResponseParser;
import org.greenrobot.eventbus.EventBus;

public final class UiTaskRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final boolean secondFlag;

    /**
     * Mode 0 constructor used by ServiceCallback: results[0] must be the JSON response, flag holds
     * success and secondFlag the reset choice.
     */
    public UiTaskRunnable(ServiceCallback serviceCallback, View view, boolean success, Object[] results, boolean reset) {
        this.mode = 0;
        this.owner = serviceCallback;
        this.first = view;
        this.second = results;
        this.flag = success;
        this.secondFlag = reset;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ServiceCallback serviceCallback = (ServiceCallback) this.owner;
                View view = (View) this.first;
                Object[] results = (Object[]) this.second;
                boolean success = this.flag;
                boolean reset = this.secondFlag;
                BaseListFragment baseListFragment = serviceCallback.fragment;
                // The nested catches swallow every failure, including a missing or non-JSON
                // results[0]. A bad response then only hides the progress view, and the list stays
                // as it was unless reset had already cleared it.
                try {
                    view.setVisibility(View.GONE);
                    if (success) {
                        try {
                            baseListFragment.responseObject = (JSONObject) results[0];
                            try {
                                // Reset clears the old items and scrolls to the top before new
                                // ones are added.
                                if (reset) {
                                    baseListFragment.itemListAdapter.items.clear();
                                    baseListFragment.itemListAdapter.notifyDataSetChanged();
                                    baseListFragment.recyclerView.scrollToPosition(0);
                                }
                                Theme3ItemListAdapter theme3ItemListAdapter = baseListFragment.itemListAdapter;
                                ArrayList components = SearchResponseParser.parseProducts(baseListFragment.responseObject);
                                // A null parse adds nothing and keeps the current items.
                                if (components != null) {
                                    theme3ItemListAdapter.items.addAll(components);
                                    theme3ItemListAdapter.notifyDataSetChanged();
                                } else {
                                    theme3ItemListAdapter.getClass();
                                }
                                // With the named integration enabled, hasNextPage is the
                                // response's more-results flag, or false when no products parse.
                                // Otherwise it comes from pagination parsed against the current
                                // pageIndex.
                                if (AppConfig.isIntegrationEnabled("searchanise")) {
                                    baseListFragment.hasNextPage = SearchResponseParser.parseProducts(baseListFragment.responseObject) != null ? SearchResponseParser.hasMoreResults(baseListFragment.responseObject) : false;
                                    return;
                                } else {
                                    baseListFragment.hasNextPage = SearchResponseParser.parsePagination(baseListFragment.responseObject, baseListFragment.pageIndex).hasMore;
                                    return;
                                }
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                ProductOptionsHelper productOptionsHelper = (ProductOptionsHelper) this.owner;
                productOptionsHelper.getClass();
                // A failed action does nothing.
                if (this.flag) {
                    SearchParams searchParams = new SearchParams();
                    searchParams.reverse = this.secondFlag;
                    // first holds the GraphQL sort key name and secondFlag the reverse order, and
                    // custom sort is switched off.
                    searchParams.sortKey = SortKey.fromGraphQl((String) this.first);
                    searchParams.setCustomSort(false);
                    String categoryId = (String) this.second;
                    // A category that is not stored gives no title.
                    CategoryItem category = ProductQueries.findCategory(Realm.getDefaultInstance(), categoryId);
                    EventBus.getDefault().post(new TitleChangeEvent(category != null ? category.realmGet$name() : null));
                    // The bundle carries the sort parameters, the helper's showcase id, the source
                    // "SHOWCASE" and the category id for the new fragment.
                    BundleHelper bundleHelper = BundleHelper.create();
                    ArrayMap map = (ArrayMap) bundleHelper.values;
                    map.put("sortKey", searchParams);
                    map.put("showcaseId", productOptionsHelper.showcaseId);
                    map.put("from", "SHOWCASE");
                    map.put("categoryId", categoryId);
                    Bundle bundle = bundleHelper.toBundle();
                    BelritoBaseActivity baseActivity = (BelritoBaseActivity) productOptionsHelper.activity;
                    String screenName = ScreenType.PRODUCT.toString();
                    // The product fragment replaces the container's content under the tag
                    // "showcase", and the helper's activity must be the app's base activity class
                    // for the cast.
                    BaseFragment fragment = AppUtils.createFragment(screenName, true, bundle);
                    baseActivity.replaceFragment(ResourceIds.container, baseActivity, fragment, "showcase", (short) 0);
                    return;
                }
                return;
            default:
                AlertDialog alertDialog = (AlertDialog) this.owner;
                // The dialog is cancelled before either outcome, although the basket handler still
                // receives it.
                alertDialog.cancel();
                boolean confirmed = this.flag;
                Activity activity = (Activity) this.second;
                if (confirmed) {
                    // The basket id passes through AppUtils.formatBasketId before the fetch, and
                    // secondFlag goes to BasketLoadHandler with the activity and dialog.
                    String sguid = AppUtils.formatBasketId((String) this.first);
                    BasketService.fetchBasket(new BasketLoadHandler(activity, alertDialog, this.secondFlag, 1), sguid, 1);
                } else {
                    // When not confirmed, a generic error alert with an OK button is shown and
                    // handled by DialogActions(18).
                    new AlertDialogHelper(activity).showAlert(activity.getString(StringIds.ann_error_has_occured), activity.getString(StringIds.button_title_ok), new DialogActions(18));
                }
                return;
        }
    }

    /**
     * Mode 2 constructor: first holds the basket id, second the activity, and secondFlag is handed
     * to the basket handler.
     */
    public UiTaskRunnable(AlertDialog alertDialog, boolean confirmed, String basketId, Activity activity, boolean keepBasket) {
        this.mode = 2;
        this.owner = alertDialog;
        this.flag = confirmed;
        this.first = basketId;
        this.second = activity;
        this.secondFlag = keepBasket;
    }

    /**
     * Mode 1 constructor, where the success flag gates the whole step.
     */
    public UiTaskRunnable(ProductOptionsHelper productOptionsHelper, boolean success, boolean reverse, String sortKey, String categoryId) {
        this.mode = 1;
        this.owner = productOptionsHelper;
        this.flag = success;
        this.secondFlag = reverse;
        this.first = sortKey;
        this.second = categoryId;
    }
}
