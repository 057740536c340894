/*
 * Exercises ThemeBaseActivity through MainScreen, a bare subclass that counts the FirstItemEvents
 * delivered to it over EventBus. The tests cover loadMenu reading stored Realm menu rows in
 * sequence order, event delivery that ends when the screen stops, a basket launch runnable in mode
 * 1, an action runnable in mode 3 asking for the call permission, and loadMenu fetching from a
 * local store server when Realm holds no rows. The Realm default instance is shared, so forgetMenu
 * clears menu rows before each fetch.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.BelritoApplication;

import com.belrito.base.model.MenuItem;
import com.belrito.base.util.ServerSettings;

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

import server.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeBaseActivityTest {

    /** A theme main screen that counts the first-row requests it is sent. */
    public static class MainScreen extends ThemeBaseActivity {
        /**
         * Incremented by onEvent, so it counts only the events EventBus delivered while the screen
         * was registered.
         */
        int firstItemRequests;

        @Subscribe
        public void onEvent(FirstItemEvent event) {
            firstItemRequests++;
        }
    }

    /**
     * Builds a CATEGORY row whose id and sequence are the two values the ordering test varies.
     */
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
        // Rows go in with sequences 30, 10 and 20, so the expected first-second-third order can
        // only come from sorting by sequence.
        realm.copyToRealmOrUpdate(menuItem("menu-third", 30));
        realm.copyToRealmOrUpdate(menuItem("menu-first", 10));
        realm.copyToRealmOrUpdate(menuItem("menu-second", 20));
        realm.commitTransaction();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();

        List<String> seenByTask = new ArrayList<>();
        screen.loadMenu(() -> {
            for (Object item : screen.menuItems) {
                // Entries that are not MenuItem become "" and, like rows left by other tests, are
                // dropped by the "menu-" prefix filter.
                String id = item instanceof MenuItem ? ((MenuItem) item).getId() : "";
                if (id.startsWith("menu-")) {
                    seenByTask.add(id);
                }
            }
        });
        // Checked straight after loadMenu with no looper idling, so with rows stored the task has
        // run before loadMenu returns.
        assertEquals(List.of("menu-first", "menu-second", "menu-third"), seenByTask);
    }

    @Test
    public void startedMainScreenReceivesPostedEventsUntilItStops() {
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        EventBus.getDefault().post(new FirstItemEvent());
        controller.stop();
        // Posted after stop, this event must not reach the screen, so the count stays at 1.
        EventBus.getDefault().post(new FirstItemEvent());

        assertEquals(1, controller.get().firstItemRequests);
    }

    @Test
    public void basketLaunchModeOneFinishesTheScreens() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        new BasketLaunchRunnable(screen, 1).run();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallPermissionDeniedOnceIsAskedForAgain() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        // Saying a rationale should be shown stands for an earlier denial; mode 3 must then still
        // request CALL_PHONE, with request code 203.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CALL_PHONE", true);
        new ActivityActionRunnable(screen, 3).run();
        assertEquals(203, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    /**
     * Deletes every MenuItem row in one transaction, so the next loadMenu finds nothing stored and
     * has to fetch.
     */
    private static void forgetMenu() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(MenuItem.class);
        realm.commitTransaction();
    }

    @Test
    public void theFirstMenuLoadRunsTheStartupLoaderAndAFailedOneLeavesTheMenuEmpty() throws Exception {
        StoreServer server = StoreServer.start();
        try {
            // Points the app's clients at the local server before the screen is built.
            ServerSettings.pointAt(server.url());
            forgetMenu();
            MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
            List<String> rows = new ArrayList<>();
            screen.loadMenu(() -> {
                for (Object item : screen.menuItems) {
                    rows.add(item instanceof MenuItem ? ((MenuItem) item).realmGet$name() : null);
                }
            });
            // Polls up to 500 times 20 ms, about 10 seconds, idling the main looper each time so
            // results posted to it are delivered.
            for (int i = 0; i < 500 && rows.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("Home", rows.get(0));
            assertTrue(rows.contains("Shirts"));

            forgetMenu();
            // A base path the server does not serve makes the second menu fetch fail.
            BelritoApplication.instance.getApiClient().setBasePath(server.url() + "/api.belrito.example/missing");
            boolean[] ran = new boolean[1];
            screen.loadMenu(() -> ran[0] = true);
            // The list reference is kept so the loop can wait, by identity, for loadMenu to
            // replace the list object.
            List<?> before = screen.menuItems;
            for (int i = 0; i < 500 && screen.menuItems == before; i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertNotSame(before, screen.menuItems);
            assertTrue(screen.menuItems.isEmpty());
            // After the failed fetch the menu is a new empty list and the task is never run.
            assertFalse(ran[0]);
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it running.
            server.stop();
        }
    }
}
