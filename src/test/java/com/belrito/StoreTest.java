package com.belrito;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.ServerSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

/** Screens against the local store: its server for the class, the start-up load before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTest {
    /**
     * This is static so one server serves every test in the class.
     */
    protected static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // The app must point at the server before any load starts.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void load() throws Exception {
        // the basket's lines are kept in a static list: each test starts, as the app does, without any
        BelritoApplication.getCartLines().clear();
        Boolean[] loaded = new Boolean[1];
        new ShowcaseService((results, success) -> loaded[0] = success).start();
        // This only waits for an answer. A load that reports failure still passes here.
        waitFor(() -> loaded[0] != null);
    }

    /** Waits for the local server's answers, up to about 20 s of real time on a slow machine. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 steps of 20 ms sleep come to about 20 s, and each step advances the looper by 50
        // ms.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // This is checked again after the loop so that a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }
}
