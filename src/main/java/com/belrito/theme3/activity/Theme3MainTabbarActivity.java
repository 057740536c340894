package com.belrito.theme3.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.checkout.ui.ResponseHandler;
import app.productdetail.Theme3TabbarClickListener;
import app.productdetail.Theme3TabbarSetupTask;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.FontType;
import com.belrito.base.model.MenuItem;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;

import events.FirstItemEvent;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme3.R;

/**
 * The theme's main screen with a tab bar in place of the side menu: a tab for each top-level menu
 * row that opens a screen (up to five), the first opened at start; search and basket buttons in
 * the toolbar.
 */
public class Theme3MainTabbarActivity extends ThemeBaseActivity {
    public static final int INITIAL_INDEX = 0;
    /**
     * Rows past the fifth qualifying one get no tab.
     */
    private static final int MAX_TABS = 5;

    /** The menu rows of the tabs, in order, and the tab shown. */
    public final ArrayList<MenuItem> tabs = new ArrayList<>();
    public LinearLayout tabBar;
    /**
     * This stays -1 until a tab is selected.
     */
    public int selectedTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tabbar_theme3);
        titleView = findViewById(R.id.titleTv);
        titleView.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this);
        titleStack = new ArrayList<>();
        tabBar = findViewById(R.id.tabBar);
        View back = findViewById(R.id.backBtn);
        back.setOnClickListener(new Theme3TabbarClickListener(this, 0));
        // Back shows while a screen opened inside a tab can be left.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                back.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));
        findViewById(R.id.cart_button).setOnClickListener(new Theme3TabbarClickListener(this, 1));
        findViewById(R.id.search_button).setOnClickListener(new Theme3TabbarClickListener(this, 2));
        AppUtils.initLocale(this);
        setupViews();
        // The first tab opens once the menu is read (Theme3TabbarSetupTask posts FirstItemEvent).
        AlertDialog loading = AppUtils.createProgressDialog(this);
        // The same dialog is handed to Theme3TabbarSetupTask once the menu is read.
        loading.show();
        loadMenu(() -> {
            // Tabs are built before the setup task runs, so the FirstItemEvent that follows finds
            // a tab to select.
            setupTabs();
            new Theme3TabbarSetupTask(this, loading, 0).run();
        });
    }

    /** A tab for each top-level menu row that opens a screen (groups have none). */
    public void setupTabs() {
        // Clearing first keeps a second setup from adding every tab twice.
        tabs.clear();
        tabBar.removeAllViews();
        for (Object row : menuItems) {
            if (row instanceof MenuItem && TextUtils.isEmpty(((MenuItem) row).getParentId())
                    && !"GROUP".equals(((MenuItem) row).getType()) && tabs.size() < MAX_TABS) {
                // The index is taken before adding, so each tab's index matches its place in
                // tabBar and in tabs.
                int index = tabs.size();
                tabs.add((MenuItem) row);
                TextView tab = new TextView(this);
                tab.setText(((MenuItem) row).realmGet$name());
                tab.setGravity(Gravity.CENTER);
                tab.setOnClickListener(v -> selectTab(index));
                tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    /** Opens the screen of a tab and marks its tab. */
    public void selectTab(int index) {
        // Indexes past the last tab are ignored, for example INITIAL_INDEX when the menu gave no
        // tabs.
        if (index >= tabs.size()) {
            return;
        }
        selectedTab = index;
        // The picked tab turns bold and all others normal.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        MenuItem item = tabs.get(index);
        titleView.setText(item.realmGet$name());
        openItem(item, false, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FirstItemEvent event) {
        // This always opens the first tab, whichever tab was shown before.
        selectTab(INITIAL_INDEX);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The language, currency and store picked on the currency label's chooser (request 900).
        if (requestCode != 900 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A new language or store restarts the app. A currency is only looked at when neither came
        // back.
        if (!TextUtils.isEmpty(data.getStringExtra("languageCode")) || !TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
            if (!TextUtils.isEmpty(data.getStringExtra("multiStoreSelectedStore"))) {
                // The old store choice is cleared and products are loaded before the restart.
                AppUtils.clearStoreSelection();
                ProductQueries.loadProducts(Realm.getDefaultInstance(), getAppContext(), false, false);
            }
            AppUtils.restartApp(this);
        } else if (AppUtils.isCurrencyConverterEnabled() && data.getSerializableExtra("currencyCode") != null) {
            // The basket request is sent again after the currency change.
            AppUtils.clearPreference("language");
            BasketService.sendRequest(BelritoApplication.getRequestParams(), new ResponseHandler(this, 16));
        } else if (AppConfig.isIntegrationEnabled("shopneymc") && !TextUtils.isEmpty(data.getStringExtra("shopneyMCSelectedCurrencyCode"))) {
            AlertDialog loading = AppUtils.createProgressDialog(this);
            loading.show();
            // runOnUiThread runs the setup task on the main thread whatever thread the fetch
            // answers on. The results and the success flag are not read.
            ProductService.fetchProducts((results, success) -> runOnUiThread(new Theme3TabbarSetupTask(this, loading, 0)));
        }
    }
}
