/*
 * Closes a startup dialog in two steps chosen by index. A task with index 0 only schedules a copy
 * of itself with index 1, and that copy sets up the host activity's currency view, posts a
 * FirstItemEvent on the default EventBus and then dismisses the dialog.
 */
package app.productdetail;

import android.app.AlertDialog;
import android.os.Handler;

import callbacks.DialogCallback;

import com.belrito.theme3.activity.Theme3MainActivity;

import org.greenrobot.eventbus.EventBus;

import events.FirstItemEvent;

public final class Theme3DialogDismissTask implements Runnable {

    public final DialogCallback holder;
    public final AlertDialog dialog;
    public final int index;
    public Theme3DialogDismissTask(DialogCallback holder, AlertDialog alertDialog, int index) {
        this.index = index;
        this.holder = holder;
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        AlertDialog dialog = this.dialog;
        DialogCallback holder = this.holder;

        int index = this.index;
        // Throws NullPointerException at once if holder is null, before either step runs.
        holder.getClass();
        switch (index){
            case 0:
                // Runs the second step after a short delay.
                new Handler().postDelayed(new Theme3DialogDismissTask(holder, dialog, 1), 500L);
                return;
            default:
                ((Theme3MainActivity) holder.host).setupCurrencyView();
                EventBus.getDefault().post(new FirstItemEvent());
                dialog.dismiss();
        }
    }
}
