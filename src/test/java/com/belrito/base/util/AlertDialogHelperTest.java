package com.belrito.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.tasks2.DialogDismissListener;

import com.belrito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void alertButtonClosesTheAlertThenRunsItsAction() {
        boolean[] ran = {false};
        AlertDialogHelper helper = new AlertDialogHelper(activity);
        helper.showAlert("Out of stock", "OK", () -> ran[0] = !helper.dialogBuilder.isShowing());

        BelritoAlertDialogBuilder dialog = helper.dialogBuilder;
        assertTrue(dialog.isShowing());
        assertEquals("Out of stock", ((TextView) dialog.findViewById(R.id.alertMessageTv)).getText().toString());
        assertEquals("WARNING", ((TextView) dialog.findViewById(R.id.alertTitleTv)).getText().toString());
        assertEquals(View.GONE, dialog.getNegativeButton().getVisibility());

        dialog.getPositiveButton().performClick();
        assertTrue(ran[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonListenerClosesItsDialog() {
        BelritoAlertDialogBuilder dialog = new BelritoAlertDialogBuilder(activity, "INFO", "Saved", R.drawable.alert_info);
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(new DialogDismissListener(dialog, 1));
        dialog.getPositiveButton().setVisibility(View.VISIBLE);

        dialog.getPositiveButton().performClick();
        assertFalse(dialog.isShowing());
    }
}
