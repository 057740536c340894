package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.base.model.MenuItem;

import events.FirstItemEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeBaseActivityTest {

    /** A theme main screen that counts the first-row requests it is sent. */
    public static class MainScreen extends ThemeBaseActivity {
        int firstItemRequests;

        @Subscribe
        public void onEvent(FirstItemEvent event) {
            firstItemRequests++;
        }
    }

    private static MenuItem menuItem(String id, int sequence) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.sequence = sequence;
        item.type = "CATEGORY";
        return item;
    }

    @Test
    public void loadMenuReadsTheStoredRowsInSequenceOrderBeforeRunningItsTask() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(menuItem("menu-third", 30));
        realm.copyToRealmOrUpdate(menuItem("menu-first", 10));
        realm.copyToRealmOrUpdate(menuItem("menu-second", 20));
        realm.commitTransaction();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();

        List<String> seenByTask = new ArrayList<>();
        screen.loadMenu(() -> {
            for (Object item : screen.menuItems) {
                String id = ((MenuItem) item).getId();
                if (id.startsWith("menu-")) {
                    seenByTask.add(id);
                }
            }
        });
        assertEquals(List.of("menu-first", "menu-second", "menu-third"), seenByTask);
    }

    @Test
    public void startedMainScreenReceivesPostedEventsUntilItStops() {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        EventBus.getDefault().post(new FirstItemEvent());
        controller.stop();
        EventBus.getDefault().post(new FirstItemEvent());

        assertEquals(1, controller.get().firstItemRequests);
    }

    @Test
    public void basketLaunchModeOneFinishesTheScreens() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        new BasketLaunchRunnable(screen, 1).run();
        assertTrue(screen.isFinishing());
    }
}
