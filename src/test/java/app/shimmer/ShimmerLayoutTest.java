package app.shimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import io.supercharge.shimmerlayout.ShimmerLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShimmerLayoutTest {

    @Test
    public void startsOnTheFirstPreDrawAndMovesItsMask() {
        ShimmerLayout layout = new ShimmerLayout(RuntimeEnvironment.getApplication());
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Not laid out yet: the start waits for the first pre-draw.
        layout.c();
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 40);
        mainLooper.idle();
        assertEquals(0, layout.a);

        layout.getViewTreeObserver().dispatchOnPreDraw();
        // The mask starts one mask width (half the layout) left of it, then sweeps right frame by frame.
        assertEquals(-100, layout.a);
        int previous = layout.a;
        for (int frame = 0; frame < 40; frame++) {
            mainLooper.runOneTask();
            assertTrue(layout.a >= previous && layout.a <= 200);
            previous = layout.a;
        }
        assertTrue(previous > -100);
    }
}
