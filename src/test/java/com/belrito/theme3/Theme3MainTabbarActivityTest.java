package com.belrito.theme3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.base.model.AppConfig;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A store whose home has a tab bar: the launcher hands over to it, its first tab opens, a tab tap switches screens. */
public class Theme3MainTabbarActivityTest extends StoreTest {

    @Test
    public void theTabBarHomeOpensItsFirstTabAndATabTapSwitchesScreens() throws Exception {
        AppConfig.modules.put("tabbar", new HashMap<>());
        try {
            Theme3MainActivity launcher = Robolectric.buildActivity(Theme3MainActivity.class).setup().get();
            Intent home = shadowOf(launcher).getNextStartedActivity();
            assertTrue(launcher.isFinishing());
            Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class, home).setup().get();
            waitFor(() -> screen(main) instanceof CommonShowcaseFragment);
            assertEquals("Home", main.titleView.getText().toString());
            assertEquals("My orders", main.tabs.get(4).realmGet$name());
            main.tabBar.getChildAt(4).performClick();
            waitFor(() -> screen(main) instanceof CommonOrderFragment);
            assertEquals("My orders", main.titleView.getText().toString());
        } finally {
            AppConfig.modules.remove("tabbar");
        }
    }

    private static Fragment screen(Theme3MainTabbarActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
