/*
 * Carries out one deferred action on a stored target, chosen by an int type and fed one boolean,
 * usually the outcome of earlier work. The actions cover camera flash, installation registration
 * and token refresh, account deletion alerts, filter and search screens, login and sign-up
 * navigation, plain result callbacks, a periodic refresher and a session toggle. Instances hold
 * only their three final fields and keep no other state, so any shared state lives in the targets
 * they touch.
 */
package camera;

import org.greenrobot.eventbus.EventBus;

import app.tasks.ProcessLock;
import app.tasks.DispatchTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import basket.CommonBasketHolder;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.CommonCALoginActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.UserInfoListener;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.service.ResultCallback;
import com.shopify.checkoutsheetkit.CheckoutDialog;
import com.uxcam.internals.hr;

import app.integration.SessionState;
import app.integration.FlagEvent;
import app.integration.ScheduledRefresher;
import app.listener.StringIds;
import data.ProductQueries;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

import appcore.AppHandle;
import comparators.IndexedComparator;
import events.ReloadEvent;
import filters.FilterCategoriesCallback;
import filters.FilterHierarchyCallback;
import filtermodel.FilterGroup;
import holders.ValueHolder;
import installations.InstallationManager;
import navigation.CollectionNavigator;
import persistence.InstallationEntry;
import persistence.RegistrationStatus;
import search.SearchResultEvent;
import storefront.PredictiveSearchData;
import storefront.QueryResponse;
import toggle.ToggleHolder;

/**
 * Runs one of many deferred actions chosen by type. Each type casts target to a specific class, so
 * a mismatched target throws ClassCastException. flag is the boolean input of every type (the
 * torch state, a success, an enabled state).
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 18 pick a case in run; any other value, negative ones included, reaches the
     * default branch.
     */
    public final int type;
    public final Object target;
    public final boolean flag;

    /**
     * Shortcut for the installation case: type 1 with flag false, so the token is refreshed only
     * when the refresh policy asks for it.
     */
    public TaskRunnable(InstallationManager installer) {
        this.type = 1;
        this.target = installer;
        this.flag = false;
    }

    /**
     * The two general constructors differ only in parameter order and store the same three values.
     */
    public TaskRunnable(Object target, boolean flag, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    public TaskRunnable(boolean flag, Object target, int type) {
        this.type = type;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        FilterGroup matchedFilter = null;
        // Each type runs a different deferred action on the stored target with the stored flag.
        switch (this.type) {
            case 0:
                // Forwards the flag to the holder's flash setting; the holder is read at run time,
                // so it must already be set on the controller by then.
                CameraController controller = (CameraController) this.target;
                CameraHolder holder = controller.cameraHolder;
                holder.setFlashEnabled(this.flag);
                return;
            case 1:
                // Installation sync: read the stored entry, register or refresh it over the
                // network, write the result back, then report it.
                InstallationManager installationManager = (InstallationManager) this.target;
                boolean forceRefresh = this.flag;
                // The static LOCK serializes store access within this process, and
                // ProcessLock.acquire adds a second lock taken from the app context; both are held
                // only around the read and the write, not during the register or refresh call.
                Object lockObject = InstallationManager.LOCK;
                InstallationEntry persistedPrefs;
                synchronized (lockObject) {
                    AppHandle appHandle = installationManager.app;
                    appHandle.ensureActive();
                    ProcessLock lock = ProcessLock.acquire(appHandle.context);
                    try {
                        persistedPrefs = installationManager.store.read();
                    } finally {
                        // acquire may return null, in which case the read or write runs under the
                        // static lock alone and nothing is released.
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                InstallationEntry updatedPrefs;
                try {
                    RegistrationStatus persistedStatus = persistedPrefs.status;
                    // An entry that failed or never registered is registered again, whatever flag
                    // says.
                    if (persistedStatus == RegistrationStatus.REGISTER_ERROR || persistedStatus == RegistrationStatus.UNREGISTERED) {
                        updatedPrefs = installationManager.register(persistedPrefs);
                    } else {
                        // A registered entry is refreshed only when flag forces it or the refresh
                        // policy asks; otherwise the task ends with nothing written or reported.
                        if (!forceRefresh && !installationManager.refreshPolicy.shouldRefresh(persistedPrefs)) {
                            return;
                        }
                        updatedPrefs = installationManager.refreshToken(persistedPrefs);
                    }
                } catch (FirebaseInstallationsException e) {
                    // A failure during register or refresh is reported, and the stored entry stays
                    // unchanged.
                    installationManager.notifyError(e);
                    return;
                }
                synchronized (lockObject) {
                    AppHandle writeAppHandle = installationManager.app;
                    writeAppHandle.ensureActive();
                    ProcessLock writeLock = ProcessLock.acquire(writeAppHandle.context);
                    try {
                        // The result is stored even when its status is an error, and this happens
                        // before any caller is told.
                        installationManager.store.write(updatedPrefs);
                    } finally {
                        if (writeLock != null) {
                            writeLock.release();
                        }
                    }
                }
                synchronized (installationManager) {
                    if (installationManager.idListeners.size() != 0 && !TextUtils.equals(persistedPrefs.id, updatedPrefs.id)) {
                        Iterator it = installationManager.idListeners.iterator();
                        while (it.hasNext()) {
                            androidx.collection.a_2.D(it.next());
                            throw null;
                        }
                    }
                }
                // Only a REGISTERED result updates the cached id; other statuses keep the previous
                // cached value.
                if (updatedPrefs.status == RegistrationStatus.REGISTERED) {
                    synchronized (installationManager) {
                        installationManager.cachedId = updatedPrefs.id;
                    }
                }
                // Outcomes: REGISTER_ERROR reports a generic installations exception,
                // NOT_GENERATED and ATTEMPT_MIGRATION report an IOException asking for a retry,
                // and every other status is passed on as the new state.
                if (updatedPrefs.status == RegistrationStatus.REGISTER_ERROR) {
                    installationManager.notifyError(new FirebaseInstallationsException());
                    return;
                } else if (updatedPrefs.status != RegistrationStatus.NOT_GENERATED && updatedPrefs.status != RegistrationStatus.ATTEMPT_MIGRATION) {
                    installationManager.notifyState(updatedPrefs);
                    return;
                } else {
                    installationManager.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                }
            case 2:
                CommonProfileFragment commonProfileFragment = (CommonProfileFragment) this.target;
                // Success clears the session and shows the deletion message, whose action is a
                // DispatchTask of type 6; failure shows a warning with the generic error text and
                // leaves the session in place.
                if (this.flag) {
                    AppUtils.clearSession();
                    Context context = commonProfileFragment.getSafeContext();
                    new AlertDialogHelper(context).showAlert(commonProfileFragment.getString(StringIds.account_deletion_alert_message_success), new DispatchTask(6));
                    return;
                }
                Context errorContext = commonProfileFragment.getSafeContext();
                new AlertDialogHelper(errorContext).showAlert(commonProfileFragment.getString(StringIds.alert_title_warning), commonProfileFragment.getString(StringIds.ann_error_has_occured), null, null, false);
                return;
            case 3:
                FilterCategoriesFragment filterCategoriesFragment = ((FilterCategoriesCallback) this.target).fragment;
                // Progress and count are toggled before the outcome is checked.
                filterCategoriesFragment.progressBar.setVisibility(View.GONE);
                filterCategoriesFragment.itemCountText.setVisibility(View.VISIBLE);
                // On success, and only while the filter integration is off, the list is redrawn
                // and the count line becomes the number of selected filters, a space and the items
                // label. For 3 selected filters that is "3 " followed by the label. With the
                // integration on nothing further changes. On failure the error view is shown.
                if (this.flag) {
                    if (!AppConfig.isIntegrationEnabled("shopifyFilter")) {
                        filterCategoriesFragment.recyclerView.getAdapter().notifyDataSetChanged();
                        StringBuilder countText = new StringBuilder();
                        countText.append(CollectionNavigator.countSelected(((CommonFiltersActivity) filterCategoriesFragment.getActivity()).selectedFilters));
                        countText.append(" ");
                        countText.append(filterCategoriesFragment.getString(StringIds.search_filter_text_items));
                        filterCategoriesFragment.itemCountText.setText(countText.toString());
                        return;
                    }
                    return;
                }
                filterCategoriesFragment.errorView.setVisibility(View.VISIBLE);
                return;
            case 4:
                FilterHierarchyTypeFragment filterHierarchyTypeFragment = ((FilterHierarchyCallback) this.target).fragment;
                filterHierarchyTypeFragment.progressBar.setVisibility(View.GONE);
                // On success the fragment's filter is swapped for the entry in the activity's
                // refreshed filters that has the same id, so its values follow the reload. For
                // example, with current id size and filters color, size, the second entry is
                // taken. With no match, filter becomes null. On failure only the progress bar is
                // hidden.
                if (this.flag) {
                    ArrayList<FilterGroup> allProductsFilters = ((CommonFiltersActivity) filterHierarchyTypeFragment.getActivity()).filters;
                    String currentFilterId = filterHierarchyTypeFragment.filter.id;
                    for (FilterGroup candidate : allProductsFilters) {
                        if (currentFilterId.equals(candidate.id)) {
                            matchedFilter = candidate;
                            break;
                        }
                    }
                    filterHierarchyTypeFragment.filter = matchedFilter;
                    // The items are rebuilt from the matched filter, the activity's filter options
                    // and the count of selected filters, and then the adapter redraws.
                    filterHierarchyTypeFragment.items = CollectionNavigator.buildItems(matchedFilter, ((CommonFiltersActivity) filterHierarchyTypeFragment.getActivity()).filterOptions, CollectionNavigator.countSelected(((CommonFiltersActivity) filterHierarchyTypeFragment.getActivity()).selectedFilters));
                    filterHierarchyTypeFragment.recyclerView.getAdapter().notifyDataSetChanged();
                    // When the refreshed list has no such filter or it has no values left, the
                    // screen closes itself via back.
                    if (filterHierarchyTypeFragment.filter == null || filterHierarchyTypeFragment.filter.values.size() < 1) {
                        filterHierarchyTypeFragment.getActivity().onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Only on success does the product detail screen open the basket screen, whose
                // class is looked up by the key basket; on failure the task does nothing.
                if (this.flag) {
                    BaseProductDetailActivity baseProductDetailActivity = (BaseProductDetailActivity) this.target;
                    Class basketClass = AppUtils.getActivityClass("basket", false);
                    Context detailContext = baseProductDetailActivity.getContext();
                    baseProductDetailActivity.startActivity(new Intent(detailContext, basketClass));
                    return;
                }
                return;
            case 6:
                // On success, a user with at least one chat goes to the chat list; otherwise the
                // message screen opens with type main, plus the pending product id when that id is
                // non-empty. On failure the message screen opens without a product id. Every path
                // hides the loading view and finishes the login activity.
                if (this.flag) {
                    CommonCALoginActivity commonCALoginActivity = (CommonCALoginActivity) this.target;
                    if (BelritoApplication.instance.getChats().size() > 0) {
                        commonCALoginActivity.getLoadingView().setVisibility(View.GONE);
                        Context caLoginContext = commonCALoginActivity.getContext();
                        caLoginContext.startActivity(new Intent(caLoginContext, ChatListScreen.class));
                        commonCALoginActivity.finish();
                        return;
                    }
                    commonCALoginActivity.getLoadingView().setVisibility(View.GONE);
                    Intent intent2 = new Intent(commonCALoginActivity, MessageScreenActivity.class);
                    intent2.putExtra("type", "main");
                    if (!TextUtils.isEmpty(commonCALoginActivity.productId)) {
                        intent2.putExtra("productId", commonCALoginActivity.productId);
                    }
                    commonCALoginActivity.startActivity(intent2);
                    commonCALoginActivity.finish();
                    return;
                }
                CommonCALoginActivity commonCALoginActivity2 = (CommonCALoginActivity) this.target;
                commonCALoginActivity2.getLoadingView().setVisibility(View.GONE);
                Intent intent3 = new Intent(commonCALoginActivity2, MessageScreenActivity.class);
                intent3.putExtra("type", "main");
                commonCALoginActivity2.startActivity(intent3);
                commonCALoginActivity2.finish();
                return;
            case 7:
                // Same routing as case 6 for the other login screen, using its progress view in
                // place of the loading view.
                CommonLoginActivity commonLoginActivity = (CommonLoginActivity) this.target;
                if (this.flag) {
                    if (BelritoApplication.instance.getChats().size() > 0) {
                        commonLoginActivity.progressView.setVisibility(View.GONE);
                        Context loginContext = commonLoginActivity.getContext();
                        loginContext.startActivity(new Intent(loginContext, ChatListScreen.class));
                        commonLoginActivity.finish();
                        return;
                    }
                    commonLoginActivity.progressView.setVisibility(View.GONE);
                    Intent intent4 = new Intent(commonLoginActivity, MessageScreenActivity.class);
                    intent4.putExtra("type", "main");
                    if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                        intent4.putExtra("productId", commonLoginActivity.productId);
                    }
                    commonLoginActivity.startActivity(intent4);
                    commonLoginActivity.finish();
                    return;
                }
                commonLoginActivity.progressView.setVisibility(View.GONE);
                Intent intent5 = new Intent(commonLoginActivity, MessageScreenActivity.class);
                intent5.putExtra("type", "main");
                commonLoginActivity.startActivity(intent5);
                commonLoginActivity.finish();
                return;
            case 8:
                CommonSearchFilterActivity commonSearchFilterActivity = (CommonSearchFilterActivity) this.target;
                // On success the query results are added to the items already in the list, and the
                // whole list is sorted with IndexedComparator(21); the reload event is posted
                // whether or not flag is set.
                if (this.flag) {
                    ArrayList arrayList = commonSearchFilterActivity.items;
                    arrayList.addAll(ProductQueries.queryProducts(Realm.getDefaultInstance()));
                    Collections.sort(arrayList, new IndexedComparator(21));
                }
                EventBus.getDefault().post(new ReloadEvent());
                return;
            case 9:
                CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.target;
                commonSignUpActivity.progressView.setVisibility(View.GONE);
                // The progress view is hidden in both outcomes; only success returns RESULT_OK to
                // the caller and closes the sign-up screen, so a failure leaves the user on it.
                if (this.flag) {
                    commonSignUpActivity.setResult(Activity.RESULT_OK);
                    commonSignUpActivity.finish();
                    return;
                }
                return;
            case 10:
                DetailTabDescriptionActivity detailTabDescriptionActivity = (DetailTabDescriptionActivity) this.target;
                detailTabDescriptionActivity.getProgressView().setVisibility(View.GONE);
                // Works like case 5, but the progress view is hidden first and the basket screen
                // is started from the description screen.
                if (this.flag) {
                    Class basketScreen = AppUtils.getActivityClass("basket", false);
                    Context descriptionContext = detailTabDescriptionActivity.getContext();
                    detailTabDescriptionActivity.startActivity(new Intent(descriptionContext, basketScreen));
                    return;
                }
                return;
            case 11:
                if (this.flag) {
                    // target is an argument array and only its first element counts; nothing is
                    // posted when flag is false, when the array is null or empty, or when neither
                    // check matches.
                    Object[] objArr = (Object[]) this.target;
                    // A JSONObject is checked first and sent as raw json; any other first element
                    // is treated as a QueryResponse only while the filter integration is on, and
                    // its predictiveSearch entry is posted instead.
                    if (objArr != null && objArr.length > 0 && (objArr[0] instanceof JSONObject)) {
                        EventBus jsonBus = EventBus.getDefault();
                        SearchResultEvent jsonEvent = new SearchResultEvent();
                        jsonEvent.json = (JSONObject) objArr[0];
                        jsonBus.post(jsonEvent);
                        return;
                    } else if (objArr != null && objArr.length > 0 && AppConfig.isIntegrationEnabled("shopifyFilter")) {
                        EventBus predictiveBus = EventBus.getDefault();
                        SearchResultEvent predictiveEvent = new SearchResultEvent();
                        QueryResponse queryResponse = (QueryResponse) objArr[0];
                        predictiveEvent.predictiveSearch = (PredictiveSearchData) queryResponse.data.responseData.get("predictiveSearch");
                        predictiveBus.post(predictiveEvent);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                // Success sets the application-wide actionSucceeded flag, and nothing here ever
                // clears it, so once true it stays true. The callback then receives the flag in
                // either case.
                if (this.flag) {
                    BelritoApplication.instance.actionSucceeded = true;
                }
                ActionCallback actionCallback = (ActionCallback) this.target;
                actionCallback.onComplete(this.flag);
                return;
            case 13:
                ResultCallback resultCallback = (ResultCallback) this.target;
                // The result callback always receives an empty array, with the flag as its status.
                if (this.flag) {
                    resultCallback.onResult(new Object[0], true);
                    return;
                } else {
                    resultCallback.onResult(new Object[0], false);
                    return;
                }
            case 14:
                UserInfoListener userInfoListener = (UserInfoListener) this.target;
                // Forwards flag unchanged to the user info listener.
                if (this.flag) {
                    userInfoListener.onUserInfo(true);
                    return;
                } else {
                    userInfoListener.onUserInfo(false);
                    return;
                }
            case 15:
                CheckoutDialog.d((CheckoutDialog) this.target, this.flag);
                return;
            case 16:
                ((ToggleHolder) this.target).listener.setEnabled(this.flag);
                return;
            case 17:
                // The refresher is unwrapped from a ValueHolder. The new enabled state is always
                // stored, but the handler is touched only once the refresher has started.
                ScheduledRefresher refresher = (ScheduledRefresher) ((ValueHolder) this.target).value;
                refresher.enabled = this.flag;
                // Once started, every pending callback and message on its handler is removed, not
                // only the task. When enabled, the task is posted again with a 300000 ms (five
                // minute) delay, so re-enabling restarts the full wait and disabling stops it.
                if (refresher.started) {
                    ((Handler) refresher.handler).removeCallbacksAndMessages(null);
                    if (refresher.enabled) {
                        ((Handler) refresher.handler).postDelayed((Runnable) refresher.task, 300000L);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                CommonBasketHolder commonBasketHolder = (CommonBasketHolder) this.target;
                SessionState sessionState = commonBasketHolder.sessionOwner.session;
                // An event goes out only when the stored toggle state actually changes, so setting
                // the same value twice sends one event. The event uses id 23 and carries a
                // FlagEvent of the flag and 1.
                if (sessionState.toggleState != this.flag) {
                    sessionState.toggleState = this.flag;
                    FlagEvent event = new FlagEvent(this.flag, 1);
                    sessionState.listeners.sendEvent(23, event);
                    return;
                }
                return;
            // Any type outside 0 to 18 casts target to Activity and passes it, with flag, to a
            // static call.
            default:
                hr.a((Activity) this.target, this.flag);
                return;
        }
    }
}
