/*
 * Runs the theme's main screen: a navigation drawer with a menu list, a toolbar with title, logo,
 * back, menu, chat and cart buttons, and an optional fast action bar with social labels and a
 * currency and language switch. onCreate binds the views, shows a rating dialog and loads the
 * menu. It can open a fragment from the intent extras, then posts a second setup task. After that,
 * main-thread EventBus subscriber methods and the back button drive navigation. handleMenuItem is
 * the shared path from a menu choice to openItem, the adapter's selection state and the swap
 * between title and logo. Titles pushed onto titleStack by the title events are popped by
 * onBackPressed, so pushes and fragment back-stack entries must stay paired.
 */
package com.belrito.theme3.activity;

import app.tasks.BundleHelper;

import app.listener.ResourceIds;

import app.listener.DrawableIds;

import app.listener.StringIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import events.BackButtonEvent;
import events.CartEvent;
import events.FirstItemEvent;
import events.MenuItemEvent;
import events.MenuRefreshEvent;
import events.SocialLinkEvent;
import events.TitleChangeEvent;
import events.TitleSetEvent;

import callbacks.DialogCallback;

import navigation.ChatClickEvent;
import navigation.CloseDrawerEvent;
import navigation.ErrorEvent;
import navigation.OpenDrawerEvent;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import tracking.AnalyticsManager;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.activity.OnClickDispatcher;
import com.belrito.base.model.ShareTarget;
import com.belrito.base.model.FontType;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.LanguageOption;
import com.belrito.base.model.MenuItem;
import com.belrito.base.service.ProductService;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ScreenName;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.RatingDialog;
import com.belrito.base.view.RatingConfig;

import app.productdetail.Theme3MainClickListener;
import app.productdetail.Theme3MainSetupTask;
import app.productdetail.Theme3MainItemClickListener;

import handlers.CurrencyClickListener;

import adapters.MenuAdapter;

import data.ProductQueries;

import theme3.R;

import io.realm.Realm;

import app.analytics.AnalyticsTracker;

import app.checkout.ui.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Members used here but not declared, such as titleView, titleStack, menuItems, extras, loadMenu,
 * openItem, replaceFragment and setupViews, come from ThemeBaseActivity.
 */
@ActivityFunction
public class Theme3MainActivity extends ThemeBaseActivity {

    // root view groups
    public DrawerLayout drawerLayout;
    /**
     * Adapter of the drawer list; after menu reloads it gets a new items list, and selections
     * change its selected group, selected item and expandedGroups.
     */
    public MenuAdapter menuAdapter;

    // view groups
    public LinearLayout fastActionLayout;

    // views
    public FrameLayout backButton;
    /**
     * Logo loaded with Glide at the end of onCreate; its clicks go through an OnClickDispatcher
     * bound to the menu list.
     */
    public ImageView companyImage;
    public FrameLayout menuButton;
    /**
     * Shown whenever the title is hidden and hidden whenever the title is shown, so the toolbar
     * displays either the logo or the text.
     */
    public ImageView companyIv;
    public ListView listView;
    /**
     * Visibility follows the store settings' chat flag; ChatClickEvent also clicks it from code.
     */
    public FrameLayout chatButton;
    public FrameLayout cartButton;

    // configs
    public boolean showBackTitle;
    /**
     * Position of the menu item whose colour tints the fast action bar, so that bar is only built
     * for a non-empty menu.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Handles a menu item by id. A null id, or an id with no stored item, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocialLinkEvent event) {
        if (event.menuItemId != null) {

            // The Realm is closed only after handleMenuItem returns, so the managed MenuItem stays
            // readable while it is handled.
            Realm realm = Realm.getDefaultInstance();

            String id = event.menuItemId;
            MenuItem item = ProductQueries.findMenuItem(realm, id);
            if (item != null) {
                handleMenuItem(ProductQueries.findMenuItem(realm, event.menuItemId));
            }
            realm.close();
        }
    }

    /**
     * Opens the start drawer and records a menu screen view with the analytics manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDrawerEvent event) {
        drawerLayout.openDrawer(GravityCompat.START);
        AnalyticsManager.getInstance().logScreenView(ScreenName.MENU.toString());
    }

    /**
     * Clears the group selection and selects the item by the key parentId + id, the same key form
     * handleMenuItem uses; for example, parent "p1" and id "c7" give "p1c7". handleMenuItem may
     * then set the selection again by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuItemEvent event) {
        menuAdapter.setSelectedGroup("");
        menuAdapter.setSelectedItem(event.menuItem.getParentId() + event.menuItem.getId());
        handleMenuItem(event.menuItem);
    }

    /**
     * Switches the toolbar into back mode for a pushed screen: back button shown, menu button
     * hidden, new title shown in place of the logo. The back button gets listener mode 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleChangeEvent event) {
        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);

        // The current title is pushed before it is overwritten so onBackPressed can restore it
        // when this screen is popped.
        titleStack.add(titleView.getText().toString());

        titleView.setText(event.title);
        showBackTitle = event.showBack;
        titleView.setVisibility(View.VISIBLE);
        companyIv.setVisibility(View.GONE);
        backButton.setOnClickListener(new Theme3MainClickListener(this, 0));
    }

    /**
     * Same push-and-replace of the title as TitleChangeEvent, but the buttons and showBackTitle
     * are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitleSetEvent event) {

        titleStack.add(titleView.getText().toString());
        titleView.setText(event.title);
        titleView.setVisibility(View.VISIBLE);
        companyIv.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstItemEvent event) {
        // perform click on first item
        ThemeBaseActivity.itemClickDelay = 0;
        // The static itemClickDelay is zeroed just before this click and set to 320 right after,
        // so only this click runs without the delay. The adapter must have at least one row, since
        // getView(0) is called directly.
        listView.performItemClick(
                listView.getAdapter().getView(0, null, null),
                0,
                listView.getAdapter().getItemId(0));
        ThemeBaseActivity.itemClickDelay = 320;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuRefreshEvent event) {
        // A null task is passed to loadMenu here, unlike onCreate. The adapter then gets the new
        // list, and the application flag is cleared so onResume does not reload again.
        loadMenu(null);
        menuAdapter.items = this.menuItems;
        menuAdapter.notifyDataSetChanged();
        BelritoApplication.instance.menuNeedsRefresh = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackButtonEvent event) {
        // The null checks let this event arrive before onCreate has bound the buttons.
        if (backButton != null) backButton.setVisibility(View.GONE);
        if (menuButton != null) menuButton.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseDrawerEvent event) {
        closeDrawer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatClickEvent event) {
        // Reuses the listener that onCreate attached to the chat button (mode 3) instead of
        // duplicating its action.
        chatButton.callOnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        // A cart change is routed through MenuRefreshEvent, so the menu is rebuilt by the same
        // code path.
        EventBus.getDefault().post(new MenuRefreshEvent());
    }

    /**
     * Only request code 900 with RESULT_OK is handled. A language or store change restarts the
     * app; otherwise the drawer is closed and a currency change may trigger a basket request or a
     * product fetch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 900) {
            if (resultCode == RESULT_OK) {
                // Either a non-empty language code or a non-empty selected store leads to a
                // restart; a new store also clears the stored selection and reloads products
                // first.
                if (data != null &&
                       (!TextUtils.isEmpty(data.getStringExtra("languageCode")) ||
                                !TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore")))) {
                    if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                        // new store selected
                        AppUtils.clearStoreSelection();
                        ProductQueries.loadProducts(Realm.getDefaultInstance(), getAppContext(), false, false);
                    }
                    AppUtils.restartApp(this);
                } else {
                    closeDrawer();
                    // The currency converter is checked first, so when it and the integration flag
                    // are both enabled, only the basket request is sent.
                    if (AppUtils.isCurrencyConverterEnabled() && data !=null && data.getSerializableExtra("currencyCode") != null) {
                        // The stored language preference is cleared before the basket request is
                        // sent with the application's request params and handler code 15.
                        HashMap params = BelritoApplication.getRequestParams();
                        AppUtils.clearPreference("language");
                        BasketService.sendRequest(params, new ResponseHandler(
                                    Theme3MainActivity.this,
                                    15));
                    } else if(AppConfig.isIntegrationEnabled("shopneymc") && data !=null && !TextUtils.isEmpty(data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
                        // shopney currency selected
                        Dialog loading = AppUtils.createProgressDialog(Theme3MainActivity.this);
                        // The progress dialog is shown before the fetch and handed to
                        // DialogCallback with the activity and code 16.
                        loading.show();

                        ProductService.fetchProducts(new DialogCallback(
                                Theme3MainActivity.this,
                                loading,
                                false,
                                16));
                    }
                }
            }
        }
    }

    /**
     * Closes an open drawer first. Otherwise it acts on the fragment back-stack count read before
     * popping: above 1 it pops and stays in back mode, exactly 1 pops to the base screen in menu
     * mode, and 0 exits the app.
     */
    @Override
    public final void onBackPressed() {

        final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {

            mDrawerLayout.closeDrawer(GravityCompat.START);

        } else {

            // For example, a count of 3 pops to 2 entries, keeps the back button, and restores the
            // most recently pushed title.
            int index = getSupportFragmentManager().getBackStackEntryCount();

            if (index > 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);

                // The size check keeps a pop without a matching pushed title from failing on an
                // empty stack.
                if (titleStack.size() > 0) {
                    titleView.setText((CharSequence) titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            }
            else if (index == 1) {
                super.onBackPressed();
                menuButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);

                // Without showBackTitle the base screen shows the logo again instead of the title.
                if (!showBackTitle) {
                    titleView.setVisibility(View.GONE);
                    companyIv.setVisibility(View.VISIBLE);
                }

                if (titleStack.size() > 0) {
                    titleView.setText((CharSequence) titleStack.get(titleStack.size() - 1));
                    titleStack.remove(titleStack.size() - 1);
                }
            } else {
                AppUtils.exitApp(this);
            }
        }
    }

    /**
     * Order matters: setContentView comes before every findViewById, and the Realm opened here
     * stays open until the fast action bar and the logo have read from it. The delayed setup task
     * is posted last, so it runs after onCreate returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_theme3);

        // Three stars, with the rating messages reused as labels, and an AnalyticsTracker with
        // code 24 as the listener.
        RatingConfig ratingConfig = new RatingConfig(this);

        ratingConfig.maxStars = 3;
        ratingConfig.messages = AppUtils.getRatingMessages();
        ratingConfig.labels = AppUtils.getRatingMessages();
        ratingConfig.listener = new AnalyticsTracker(24);
        RatingDialog ratingDialog = new RatingDialog(this);
        ratingDialog.activity = this;
        ratingDialog.config = ratingConfig;
        ratingDialog.maxStars = ratingConfig.maxStars;
        ratingDialog.ratio = 1.0f;
        // The dialog cannot be dismissed by touching outside it or by pressing back.
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.setCancelable(false);
        ratingDialog.prefs = BelritoApplication.instance.preferences;
        ratingDialog.show();

        this.listView = findViewById(R.id.listview);
        this.menuButton = findViewById(R.id.menu_button);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.fastActionLayout = findViewById(R.id.fastActionLayout);

        titleView = findViewById(R.id.titleTv);
        titleView.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this);

        this.companyImage = findViewById(R.id.company_image);
        this.companyIv = findViewById(R.id.compIv);
        this.backButton = findViewById(R.id.backBtn);


        RelativeLayout toolbar = findViewById(R.id.toolbar);

        this.chatButton = findViewById(R.id.chat_button);
        // One database instance for the settings read while the screen is created, closed after the logo.
        Realm realm = Realm.getDefaultInstance();
        // The chat flag is read from the store settings on each create.
        if (ProductQueries.getStoreSettings(realm).isChatEnabled()) {

            this.chatButton.setVisibility(View.VISIBLE);
        } else {

            this.chatButton.setVisibility(View.GONE);
        }
        this.cartButton = findViewById(R.id.cart_button);
        // One listener class serves several buttons; the int picks the action: 2 for cart, 3 for
        // chat, 1 for the menu button, 0 for the back button.
        cartButton.setOnClickListener(new Theme3MainClickListener(this, 2));
        chatButton.setOnClickListener(new Theme3MainClickListener(this, 3));

        this.listView.setOnItemClickListener(new Theme3MainItemClickListener(this));

        // Each new activity starts with an empty title history; titles from an earlier instance
        // are not carried over.
        titleStack = new ArrayList<>();

        AppUtils.initLocale(this);

        // setup menu
        loadMenu(new Theme3MainSetupTask(this, 0));

        // The bar reads menuItems at INITIAL_INDEX, so it is built only when the menu is
        // non-empty.
        if (this.menuItems != null && !this.menuItems.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View fastActionLayoutView = inflater.inflate(R.layout.layout_fast_action_theme3, this.fastActionLayout, false);

            View seperatorV = fastActionLayoutView.findViewById(R.id.seperatorV);
            BelritoTextView primarySocialTv = fastActionLayoutView.findViewById(R.id.primarySocialTv);
            BelritoTextView secondarySocialTv = fastActionLayoutView.findViewById(R.id.secondarySocialTv);
            ViewGroup fastActionParentLy = fastActionLayoutView.findViewById(R.id.fastActionParentLy);

            ImageView line = fastActionLayoutView.findViewById(R.id.line);

            // An empty colour leaves the default tint; a non-empty one must parse with
            // Color.parseColor, for example "#FF0000".
            if (!TextUtils.isEmpty(((MenuItem) this.menuItems.get(INITIAL_INDEX)).getColor())) {

                line.setColorFilter(Color.parseColor(((MenuItem) this.menuItems.get(INITIAL_INDEX)).getColor()), android.graphics.PorterDuff.Mode.SRC_IN);
                seperatorV.setBackgroundColor(Color.parseColor(((MenuItem) this.menuItems.get(INITIAL_INDEX)).getColor()));
            }

            primarySocialTv.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this);
            secondarySocialTv.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this);

            // The first stored ShareTarget supplies the colours and the two labels of the bar.
            ShareTarget shareTarget = realm.where(ShareTarget.class).findFirst();
            if (shareTarget != null) {

                shareTarget.applyColors(this, primarySocialTv, secondarySocialTv, ((MenuItem) this.menuItems.get(INITIAL_INDEX)).getColor());

                shareTarget.applyLabel(this, primarySocialTv, shareTarget.getPrimaryLabel());
                shareTarget.applyLabel(this, secondarySocialTv, shareTarget.getSecondaryLabel());

                // The divider line is kept only when both labels exist; one missing label hides
                // it.
                if (shareTarget.getSecondaryLabel() == null || shareTarget.getPrimaryLabel() == null) {

                    line.setVisibility(View.GONE);
                }
            } else {

                line.setVisibility(View.GONE);
            }

            // With no target, or with neither label, the label row is hidden; a single label keeps
            // the row but hides the line.
            if (shareTarget == null) {

                fastActionParentLy.setVisibility(View.GONE);
            } else if (shareTarget.getPrimaryLabel() == null &&
                    shareTarget.getSecondaryLabel() == null) {

                fastActionParentLy.setVisibility(View.GONE);
            }

            // The bar is added when any currency, store or integration option is on, or when at
            // least one social label exists. setupCurrencyView runs only in this case, after
            // addView.
            if (AppConfig.isIntegrationEnabled("shopneymc") ||
                    AppUtils.isCurrencyConverterEnabled() ||
                    AppConfig.isMultiStore() ||
                    BelritoApplication.instance.currencyEnabled ||
                    shareTarget != null &&
                    (shareTarget.getPrimaryLabel() != null ||
                            shareTarget.getSecondaryLabel() != null)) {

                fastActionLayout.addView(fastActionLayoutView);
                setupCurrencyView();
            } else {

                // The inflated bar is not attached here; only its separator is hidden.
                seperatorV.setVisibility(View.GONE);
            }
        }

        // add fragment if bundle data is passed
        if (this.extras != null) {

            String from = this.extras.getString("from");

            // "review" opens the order fragment with from in its bundle and titles it with the
            // first valid MY_ORDER menu item. "order" clicks the first menu row without changing
            // itemClickDelay.
            if (from != null) {

                if (from.equals("review")) {
                    BundleHelper bundleHelper = BundleHelper.create();
                    ((ArrayMap) bundleHelper.values).put("from", from);
                    replaceFragment(ResourceIds.container,
                            this,
                            AppUtils.createFragment(
                                    "order",
                                    false,
                                    bundleHelper.toBundle()),
                            null, (short) 0);
                    // The loop stops at the first MY_ORDER item that is still valid in Realm;
                    // non-MenuItem entries are skipped.
                    for (Object object : this.menuItems) {
                        if (object instanceof MenuItem &&
                                ((MenuItem)object).getType().equals("MY_ORDER") &&
                                ((MenuItem)object).isValid()) {

                            titleView.setVisibility(View.VISIBLE);
                            companyIv.setVisibility(View.GONE);
                            titleView.setText(((MenuItem)object).realmGet$name());
                            break;
                        }
                    }
                } else if (from.equals("order")) {
                    // perform click on first item
                    listView.performItemClick(
                            listView.getAdapter().getView(0, null, null),
                            0,
                            listView.getAdapter().getItemId(0));
                }
            }
        }

        ImageView imageView1 = companyImage;

        // With a logo URL, Glide loads it and caches both the source and the transformed images on
        // disk (DiskCacheStrategy.ALL); otherwise the placeholder drawable is loaded.
        if (!TextUtils.isEmpty(ProductQueries.getStoreSettings(realm).getLogoUrl())) {
            RequestBuilder<Drawable> request = Glide.with(getAppContext()).load(ProductQueries.getStoreSettings(realm).getLogoUrl());
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(imageView1);
        } else {
            RequestManager requestManager = Glide.with(getAppContext());
            requestManager.load(DrawableIds.logo_placeholder).into(imageView1);
        }
        // Closed here because the fast action bar and the logo were the last readers of this
        // instance.
        realm.close();

        // Logo clicks are dispatched with code 6 through the menu list.
        imageView1.setOnClickListener(new OnClickDispatcher(listView, 6));
        menuButton.setOnClickListener(new Theme3MainClickListener(this, 1));

        setupViews();

        // The second setup task runs about 100 ms later on this thread's looper, after the first
        // layout pass has been queued.
        new Handler(Looper.myLooper()).postDelayed(
                new Theme3MainSetupTask(this, 1),
                100);
    }

    /**
     * Hides the currency text when none of the five currency, store or locale options is enabled.
     * Otherwise it builds "label, currency | change text". For example, with the converter on,
     * symbol result X and selected currency "$", it gives "X, $ | " followed by the change text.
     */
    public final void setupCurrencyView() {
        BelritoTextView currencyTv = findViewById(R.id.currencyTv);
        String currency = "";
        // Used only as the locale for lower-casing, so the language codes compare
        // case-insensitively under English rules.
        String selectedLanguageCode = "en";
        if(!AppConfig.isIntegrationEnabled("shopifylocale") &&
                !AppConfig.isMultiStore() &&
                !AppConfig.isIntegrationEnabled("shopneymc") &&
                !AppUtils.isCurrencyConverterEnabled() &&
                !BelritoApplication.instance.currencyEnabled) {
            currencyTv.setVisibility(View.GONE);
        } else {

            if (BelritoApplication.instance.getSelectedCurrency() != null) {
                currency = BelritoApplication.instance.getSelectedCurrency().symbol;
            }

            // With this integration enabled, its currency replaces the selected currency's symbol.
            if (AppConfig.isIntegrationEnabled("shopneymc"))
                currency = AppConfig.getShopneyCurrency();

            // The text colour comes from the first menu item, so this method expects a non-empty
            // menu; an empty colour is skipped, as for the fast action bar.
            if (!TextUtils.isEmpty(((MenuItem) this.menuItems.get(0)).getColor())) {
                currencyTv.setTextColor(Color.parseColor(((MenuItem) this.menuItems.get(0)).getColor()));
            }
            currencyTv.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), this);
            String languageLabel = "";
            if (AppConfig.isMultiStore() || AppConfig.isIntegrationEnabled("shopifylocale")) {
                // Every matching option overwrites the label, so the last match in the list wins.
                for (LanguageOption option : AppConfig.getLanguageOptions()) {
                    if (option.getLanguageCode()
                            .toLowerCase(Locale.forLanguageTag(selectedLanguageCode))
                            .equals(AppUtils.getCurrentLocale()
                                    .getLanguage()
                                    .toLowerCase(Locale.forLanguageTag(selectedLanguageCode)))) {

                        languageLabel = option.getDisplayName();
                    }
                }

                Locale locale = null;
                // Fallback for multi-store: the stored defaultLocale is split on "-". "en-US"
                // gives Locale("en", "US") and its display language; an empty preference splits to
                // one part, so no locale is made and the label stays empty.
                if (TextUtils.isEmpty(languageLabel) && AppConfig.isMultiStore()) {
                    String defaultLocale = BelritoApplication.instance.preferences.getString("defaultLocale", "");
                    String localeArr[] = defaultLocale.split("-");
                    if (localeArr.length >= 2) {
                        locale = new Locale(BelritoApplication.instance.preferences.getString("defaultLocale", "").split("-")[0],
                                BelritoApplication.instance.preferences.getString("defaultLocale", "").split("-")[1]);
                    }
                    if (locale != null) {
                        languageLabel = locale.getDisplayLanguage();
                    }
                }

                // For example, a label "English" passed through getCurrencyLabel and the currency
                // "€" give "<label>, € | <change text>".
                currency = AppUtils.getCurrencyLabel(languageLabel) + ", " + currency + " | " + getString(StringIds.multi_currency_text_change);

            } else if (!AppConfig.isMultiStore() && !AppConfig.isIntegrationEnabled("shopifylocale")) {

                // Reached whenever neither the multi-store nor the locale option applies; the
                // prefix comes from the selected currency's symbol.
                currency = AppUtils.getCurrencySymbol(AppUtils.getSelectedCurrency(Theme3MainActivity.this)) + ", " + currency
                        + " | " + getString(StringIds.multi_currency_text_change);
            }

            currencyTv.setText(currency);
            // Tapping the text opens the currency handler with code 12.
            currencyTv.setOnClickListener(new CurrencyClickListener(this, 12));
        }
    }

    @Override
    public final void onDestroy() {
        // The application's cachedItems are cleared before super.onDestroy runs.
        Realm.getDefaultInstance().close();
        BelritoApplication.instance.cachedItems.clear();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is updated only for a non-empty list, but the flag is cleared either way, so
        // an empty result is not retried on the next resume.
        if (BelritoApplication.instance.menuNeedsRefresh) {
            loadMenu(null);
            if (this.menuItems != null && !this.menuItems.isEmpty()) {
                menuAdapter.items = this.menuItems;
                menuAdapter.notifyDataSetChanged();
            }
            BelritoApplication.instance.menuNeedsRefresh = false;
        }
    }

    // helper methods

    public final void closeDrawer() {
        // Safe to call before onCreate binds the drawer; the drawer is closed only when it is
        // visible.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }
        }
    }

    /**
     * A valid MenuItem at the position is handled; an ActionMenuItem whose action is "LOGOUT_MENU"
     * is opened directly; any other entry is only scrolled to.
     */
    public final void openMenuItem(int position) {
        if (this.menuItems.get(position) instanceof MenuItem) {

            if (((MenuItem) this.menuItems.get(position)).isValid()) {
                MenuItem item = (MenuItem) this.menuItems.get(position);
                handleMenuItem(item);
                listView.smoothScrollToPosition(position);
            }
        } else if (this.menuItems.get(position) instanceof com.belrito.base.model.ActionMenuItem &&
                ((com.belrito.base.model.ActionMenuItem) this.menuItems.get(position)).action.equals("LOGOUT_MENU")) {

            openItem(this.menuItems.get(position), false, null);
        }

        listView.smoothScrollToPosition(position);
    }

    /**
     * The menu item is tracked when it has a name. Every type except GROUP is opened first, then
     * the adapter selection and the toolbar are set by type. Top-level items select their own id
     * as the group; child items select the key parentId + id.
     */
    public final void handleMenuItem(MenuItem item) {
        if (!TextUtils.isEmpty(item.realmGet$name())) {
            AnalyticsTracker.getInstance().trackMenuItemView(item);
        }
        String type = item.getType();
        if (!type.equals("GROUP")) {
            closeDrawer();
            openItem(item, false, null);
        }
        // These types show the logo instead of a title after opening.
        if (type.equals("SHOWCASE") ||
                type.equals("URL") ||
                type.equals("LOYALTY")) {

            if (TextUtils.isEmpty(item.getParentId())) {
                menuAdapter.setSelectedGroup(item.getId());
                menuAdapter.setSelectedItem("");
            } else {
                menuAdapter.setSelectedGroup("");
                menuAdapter.setSelectedItem(item.getParentId() + item.getId());
            }
            titleView.setVisibility(View.GONE);
            companyIv.setVisibility(View.VISIBLE);
        } else if (!type.equals("BASKET") &&
                !type.equals("SEARCH") &&
                !type.equals("MY_ORDER") &&
                !type.equals("MY_ACCOUNT") &&
                !type.equals("GROUP") &&
                !type.equals("SHOPNEY_MESSAGE")) {

            if (TextUtils.isEmpty(item.getParentId())) {
                menuAdapter.setSelectedGroup(item.getId());
                menuAdapter.setSelectedItem("");
            } else {
                menuAdapter.setSelectedGroup("");
                menuAdapter.setSelectedItem(item.getParentId() + item.getId());
            }
            titleView.setVisibility(View.VISIBLE);
            companyIv.setVisibility(View.GONE);
            titleView.setText(item.realmGet$name());
        } else if (type.equals("MY_ACCOUNT") &&
                com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {

            if (TextUtils.isEmpty(item.getParentId())) {
                menuAdapter.setSelectedGroup(item.getId());
                menuAdapter.setSelectedItem("");
            } else {
                menuAdapter.setSelectedGroup("");
                menuAdapter.setSelectedItem(item.getParentId() + item.getId());
            }
            titleView.setVisibility(View.VISIBLE);
            companyIv.setVisibility(View.GONE);
            titleView.setText(item.realmGet$name());
        } else if (type.equals("MY_ORDER") && com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
            if (TextUtils.isEmpty(item.getParentId())) {
                menuAdapter.setSelectedGroup(item.getId());
                menuAdapter.setSelectedItem("");
            } else {
                menuAdapter.setSelectedGroup("");
                menuAdapter.setSelectedItem(item.getParentId() + item.getId());
            }
            titleView.setVisibility(View.VISIBLE);
            companyIv.setVisibility(View.GONE);
            titleView.setText(item.realmGet$name());
        } else if (type.equals("GROUP")) {
            // A top-level group toggles its id in expandedGroups and redraws the list without
            // opening anything. A nested group acts like a leaf: it gets a title, closes the
            // drawer, is selected, and is opened here, because the earlier openItem call skipped
            // all groups.
            if (TextUtils.isEmpty(item.getParentId())) {
                if (!menuAdapter.expandedGroups.contains(item.getId())) {
                    menuAdapter.expandedGroups.add(item.getId());
                } else {
                    menuAdapter.expandedGroups.remove(item.getId());
                }

                menuAdapter.notifyDataSetChanged();
            } else {
                titleView.setText(item.realmGet$name());
                titleView.setVisibility(View.VISIBLE);
                companyIv.setVisibility(View.GONE);
                closeDrawer();
                menuAdapter.setSelectedGroup("");
                menuAdapter.setSelectedItem(item.getParentId() + item.getId());
                openItem(item, false, null);
            }
        }
    }
}
