package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.R;
import com.belrito.base.model.ActionMenuItem;
import com.belrito.base.activity.chat.ChatListScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.MenuItem;
import com.belrito.base.model.ShowcaseItem;
import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import app.checkout.ui.ProfileTask;
import app.listener.ResourceIds;

import data.ProductQueries;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The base of a theme's main screen: a side menu read from the stored menu, a title with the
 * titles before it kept for back, and the screens of the menu rows shown in its container.
 */
public class ThemeBaseActivity extends BelritoBaseActivity {
    /** Milliseconds between a tap on a menu row and its screen opening, so the menu can close. */
    public static int itemClickDelay = 320;

    public ArrayList menuItems;
    public ArrayList titleStack;
    public BelritoTextView titleView;
    public Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the starting intent carried no extras.
        extras = getIntent().getExtras();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events reach this screen only between onStart and onStop. greenrobot EventBus rejects a
        // subscriber with no @Subscribe method, so a subclass started here needs one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop undoes onStart in reverse order.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Reads the menu rows in sequence order, then runs the task (when given) on them. With no menu
     * stored yet, the store's data is loaded first (the start-up loader) and the task runs after.
     * Started from the launcher, when the store's home is the other main screen (side menu or tab
     * bar), that one opens instead.
     */
    public void loadMenu(Runnable task) {
        // The Realm results are copied into a list sorted by ascending "sequence", so appending
        // the logout row leaves the stored menu untouched.
        menuItems = new ArrayList<>(Realm.getDefaultInstance().where(MenuItem.class).sort("sequence").findAll());
        // A signed-in customer's menu ends with the logout row.
        if (!menuItems.isEmpty() && !com.google.android.gms.internal.measurement.a_2.z(this)) {
            ActionMenuItem logout = new ActionMenuItem();
            logout.action = "LOGOUT_MENU";
            menuItems.add(logout);
        }
        // After a failed load the second call gets a null task, so it only rereads the menu and
        // runs nothing.
        if (task != null && menuItems.isEmpty()) {
            new ShowcaseService((results, success) -> loadMenu(success ? task : null)).start();
        } else if (task != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && AppUtils.getActivityClass(AppUtils.getHomeMenu(), true) != getClass()) {
            // The launcher intent's extras go on to the home screen. Finishing this one keeps back
            // from returning here.
            startActivity(new Intent(this, AppUtils.getActivityClass(AppUtils.getHomeMenu(), true)).putExtras(getIntent()));
            finish();
        } else if (task != null) {
            task.run();
        }
    }

    /** Gives the toolbar the theme's colour. */
    public void setupViews() {
        findViewById(ResourceIds.toolbar).setBackgroundColor(AppUtils.getThemeColor());
    }

    /** Shows the toolbar in the theme's colour again, once the screen is up. */
    public void updateToolbar() {
        setupViews();
    }

    /**
     * Opens the screen of a menu row after itemClickDelay: the showcase, the search, the basket, the
     * orders, a store page, a web address, the loyalty page, or the product list of a category, of
     * all products, of the favourites or of the recently viewed products.
     */
    public void openItem(Object item, boolean addToBackStack, Bundle arguments) {
        if (item instanceof MenuItem) {
            // The row opens only after the delay, on the screen's handler, even if the menu
            // changes meanwhile.
            getHandler().postDelayed(() -> open((MenuItem) item, addToBackStack, arguments), itemClickDelay);
        } else if (item instanceof ActionMenuItem && "LOGOUT_MENU".equals(((ActionMenuItem) item).action)) {
            // The logout row asks first; the logout (ProfileTask 0) opens the first row.
            String logout = getString(R.string.alert_title_logout);
            new AlertDialogHelper(this).showConfirmDialog(logout, getString(R.string.logout_alert_message), new ProfileTask(null, 0),
                    logout.toUpperCase(Locale.getDefault()), getString(R.string.button_title_cancel).toUpperCase(Locale.getDefault()));
        }
    }

    /**
     * The store's messages: a guest signs in first (the login then goes on as for "message"); a
     * signed-in customer's chats are loaded, and listed when there are some, else the main chat opens.
     */
    private void openMessages() {
        if (com.google.android.gms.internal.measurement.a_2.z(this)) {
            Bundle extras = new Bundle();
            extras.putString("from", "message");
            AppUtils.openLogin(this, extras);
            return;
        }
        // A failed load opens the main chat, as does an empty list. The start is posted to the UI
        // thread, whatever thread the callback comes on.
        ChatListScreen.load((results, success) -> runOnUiThread(() -> startActivity(success && results.length > 0
                ? new Intent(this, ChatListScreen.class)
                : new Intent(this, MessageScreenActivity.class).putExtra("type", "main"))));
    }

    private void open(MenuItem item, boolean addToBackStack, Bundle arguments) {
        // A given Bundle is written into, so the caller's arguments gain "from", "menuId" and
        // "menuName".
        Bundle args = arguments != null ? arguments : new Bundle();
        args.putString("from", item.getType());
        args.putString("menuId", item.getId());
        args.putString("menuName", item.realmGet$name());
        // Rows opened with addToBackStack are named by their type, so back can return to them.
        String backStackName = addToBackStack ? item.getType() : null;
        switch (item.getType()) {
            case "BASKET":
                // The basket is its own activity: the container keeps its screen and args are not
                // passed.
                startActivity(new Intent(this, AppUtils.getActivityClass("basket", false)));
                return;
            case "SHOWCASE":
                // A row naming a group of showcases opens the group's tabs.
                ShowcaseItem showcase = item.categoryId == null ? null : ProductQueries.findShowcase(Realm.getDefaultInstance(), item.categoryId);
                if (showcase != null && "GROUP".equals(showcase.showcaseType)) {
                    args.putString("showcaseId", showcase.showcaseId);
                    GroupShowcaseFragment group = new GroupShowcaseFragment();
                    group.setArguments(args);
                    replaceFragment(ResourceIds.container, this, group, backStackName, (short) 0);
                    return;
                }
                replaceFragment(ResourceIds.container, this, AppUtils.createFragment("showcase", false, args), backStackName, (short) 0);
                return;
            case "SEARCH":
                new ThemeMenuRunnable(this, 0).run();
                return;
            case "MY_ORDER":
                replaceFragment(ResourceIds.container, this, AppUtils.createFragment("order", false, args), backStackName, (short) 0);
                return;
            case "PAGE":
                replaceFragment(ResourceIds.container, this, AppUtils.createFragment("page", false, args), backStackName, (short) 0);
                return;
            case "URL":
                replaceFragment(ResourceIds.container, this, AppUtils.createFragment("url", false, args), backStackName, (short) 0);
                return;
            case "LOYALTY":
                CommonLoyaltyFragment loyalty = new CommonLoyaltyFragment();
                loyalty.setArguments(args);
                replaceFragment(ResourceIds.container, this, loyalty, backStackName, (short) 0);
                return;
            case "MY_ACCOUNT":
                // A guest is sent to the login; a customer sees the account page.
                if (com.google.android.gms.internal.measurement.a_2.z(this)) {
                    // The login gets the row's args, so its "from" is "MY_ACCOUNT".
                    AppUtils.openLogin(this, args);
                } else {
                    replaceFragment(ResourceIds.container, this, AppUtils.createFragment("profile", false, args), backStackName, (short) 0);
                }
                return;
            case "SHOPNEY_MESSAGE":
                // Messages ignore the row's args and back-stack name.
                openMessages();
                return;
            case "TOLSTOY":
                TolstoyFragment tolstoy = new TolstoyFragment();
                tolstoy.setArguments(args);
                replaceFragment(ResourceIds.container, this, tolstoy, backStackName, (short) 0);
                return;
            case "ALL_COLLECTION":
                // The all-collections style the shop's "allCollection" settings name (Type1 to Type4).
                String style = AppConfig.getModuleSetting("allCollection", "type");
                // The class name is built from the setting, e.g. "Type3" gives
                // com.belrito.base.fragment.AllCollectionType3Fragment. A setting naming no such
                // class fails at instantiate.
                replaceFragment(ResourceIds.container, this, androidx.fragment.app.Fragment.instantiate(this,
                        "com.belrito.base.fragment.AllCollection" + (style == null ? "Type1" : style) + "Fragment", args), backStackName, (short) 0);
                return;
            case "CATEGORY":
            case "ALL_PRODUCT":
            case "FAVORITES":
            case "RECENTLY_VIEWED":
                // These four share the category screen; its "from" argument tells which list to
                // show.
                replaceFragment(ResourceIds.container, this, AppUtils.createFragment("category", true, args), backStackName, (short) 0);
                return;
            // An unknown type opens nothing, though the args were already written.
            default:
        }
    }
}
