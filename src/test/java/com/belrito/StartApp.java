/*
 * Starts the local store server, runs the start-up load, then launches the main screen. The screen
 * is drawn twice into one wide bitmap: once as first shown and once after the menu button is
 * pressed. The visible view tree is printed and the bitmap is saved as a PNG. idle() drives the
 * main looper between steps while also giving background work real time.
 */
package com.belrito;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.base.service.ShowcaseService;
import com.belrito.base.util.ServerSettings;
import com.belrito.theme3.activity.Theme3MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StoreServer;

/**
 * The app's start: the store's data loaded from the local server, then the launcher; its side menu
 * is opened. Prints each visible view (id and text) and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Each step sleeps 20 ms of real time so work on other threads can progress. It then advances
     * the paused main looper by 50 ms so that posted and delayed callbacks run.
     */
    static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Recurses depth-first, indenting two spaces per level; a view that is not VISIBLE is skipped
     * with its whole subtree.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no id; the others show their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void start() throws Exception {
        StoreServer server = StoreServer.start();
        try {
            ServerSettings.pointAt(server.url());
            // A one-slot array lets the callback store its result from inside the lambda; null
            // means no answer yet.
            Boolean[] loaded = new Boolean[1];
            new ShowcaseService((results, success) -> loaded[0] = success).start();
            // Waits up to 500 steps, about 10 s of sleep, and stops as soon as the callback has
            // answered.
            for (int i = 0; i < 500 && loaded[0] == null; i++) {
                idle(1);
            }
            assertTrue("start-up load", loaded[0]);

            Theme3MainActivity screen = Robolectric.buildActivity(Theme3MainActivity.class).setup().get();
            idle(20);
            // Left: the first screen; right: the same with the side menu opened by its button.
            View root = screen.getWindow().getDecorView();
            // The bitmap is twice the window width: the left half gets the first frame, the right
            // half the frame after the menu opens.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth() * 2, root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            screen.findViewById(R.id.menu_button).performClick();
            // Moves the origin to the right half so that later draws land there.
            canvas.translate(root.getWidth(), 0);
            // Each draw overwrites the right half, so the PNG shows the state after the last of
            // the 20 idle steps.
            for (int i = 0; i < 20; i++) {
                root.draw(canvas);
                idle(1);
            }
            print(root, "");
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stopped in finally so that a failed assertion still stops the server.
            server.stop();
        }
    }
}
