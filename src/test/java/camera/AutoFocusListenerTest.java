package camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** The scanner's auto-focus: an ended focus (DispatchRunnable kind 4) asks for the next one after the pause. */
@RunWith(RobolectricTestRunner.class)
public class AutoFocusListenerTest {
    @Test
    public void anEndedFocusIsAskedForAgainAfterThePause() {
        Camera camera = Camera.open();
        ShadowCamera shadow = shadowOf(camera);
        ProductModel focus = new ProductModel(camera);
        focus.focus();
        assertTrue(focus.scheduled);

        shadow.invokeAutoFocusCallback(true, camera);
        shadowOf(getMainLooper()).idle();
        assertFalse(focus.scheduled);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ProductModel.FOCUS_INTERVAL_MS));
        assertTrue(focus.scheduled);
    }
}
