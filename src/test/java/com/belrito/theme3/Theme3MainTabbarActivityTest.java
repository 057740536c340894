/*
 * Checks that when the app config has a tabbar module, the launcher hands over to the tab bar
 * activity and finishes. The tab activity then opens its first tab, a showcase titled Home. After
 * a customer logs in, tapping the fifth tab shows the orders screen. The module entry exists only
 * for this test and is removed in finally.
 */
package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;

import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.base.service.BasketService;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A store whose home has a tab bar: the launcher hands over to it, its first tab opens, a tab tap switches screens. */
public class Theme3MainTabbarActivityTest extends StoreTest {

    @Test
    public void theTabBarHomeOpensItsFirstTabAndATabTapSwitchesScreens() throws Exception {
        // An empty map is enough for the module to be present.
        AppConfig.modules.put("tabbar", new HashMap<>());
        try {
            Context app = BelritoApplication.instance;
            // Built from the package's launch intent, as when the app is opened from the home
            // screen.
            ActivityController<Theme3MainActivity> launcher = Robolectric.buildActivity(Theme3MainActivity.class,
                    app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            Intent home = shadowOf(launcher.get()).getNextStartedActivity();
            assertTrue(launcher.get().isFinishing());
            // The finished launcher is taken through pause, stop and destroy before the tab
            // activity is built from the intent it started.
            launcher.pause().stop().destroy();
            Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class, home).setup().get();
            waitFor(() -> screen(main) instanceof CommonShowcaseFragment);
            assertEquals("Home", main.titleView.getText().toString());
            assertEquals("My orders", main.tabs.get(4).realmGet$name());
            // The callback does nothing; the wait below watches the application's customer
            // instead.
            BasketService.login("jane@belrito.example", "secret123", (results, success) -> { });
            waitFor(() -> BelritoApplication.instance.customer != null);
            // Child 4 of the tab bar matches tabs.get(4), the My orders tab.
            main.tabBar.getChildAt(4).performClick();
            waitFor(() -> screen(main) instanceof CommonOrderFragment);
            assertEquals("My orders", main.titleView.getText().toString());
        } finally {
            AppConfig.modules.remove("tabbar");
        }
    }

    /**
     * The fragment in the container, which each tab tap replaces.
     */
    private static Fragment screen(Theme3MainTabbarActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
