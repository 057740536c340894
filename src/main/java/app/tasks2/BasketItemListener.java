/*
 * Handles a click on a list row for one of two adapter types, chosen by mode. Mode 0 removes a
 * basket item: it ignores the tap while the basket adapter's loading view is visible, then shows
 * the activity's progress layout and turns off edit mode. It then asks BasketService to remove the
 * item id at this position, and a BasketCallback in mode 1 receives the result. Any other mode
 * casts the source to C_2 instead.
 */
package app.tasks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.belrito.base.activity.BasketCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.BasketService;

public final class BasketItemListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter source;
    public final int position;

    public BasketItemListener(RecyclerView.Adapter adapter, int position, int mode) {
        this.mode = mode;
        this.source = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View ignored) {
        switch (this.mode) {
            case 0: {
                // The adapter's context must be a CommonBasketActivity, because its progress
                // layout and basketAdapter are used.
                CommonBasketAdapter commonBasketAdapter = (CommonBasketAdapter) this.source;
                View view = commonBasketAdapter.loadingView;
                if (view != null && view.getVisibility() == 0) {
                    return;
                }
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) commonBasketAdapter.context;
                commonBasketActivity.progressLayout.setVisibility(0);
                // position indexes itemIds, so it must still be in range when the click arrives.
                String string = (String) commonBasketActivity.basketAdapter.itemIds.get(this.position);
                CommonBasketAdapter basketAdapter = commonBasketActivity.basketAdapter;
                if (basketAdapter != null) {
                    basketAdapter.editMode = false;
                }
                BasketService.removeItem(new BasketCallback(commonBasketActivity, 1), string, null);
                break;
            }
            default: {
                com.google.android.exoplayer2.ui.C_2 settingsAdapter = (com.google.android.exoplayer2.ui.C_2) this.source;
                int selectedIndex = settingsAdapter.c;
                StyledPlayerControlView playerControlView = settingsAdapter.d;
                // StyledPlayerControlView.b is called only when position differs from c; k is
                // dismissed in every case.
                if (this.position != selectedIndex) {
                    StyledPlayerControlView.b(playerControlView, settingsAdapter.b[this.position]);
                }
                playerControlView.k.dismiss();
                return;
            }
        }
    }
}
