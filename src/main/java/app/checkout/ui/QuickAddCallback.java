package app.checkout.ui;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AlertDialogHelper;

import org.greenrobot.eventbus.EventBus;

import events.CartEvent;

/**
 * The answer of a quick add to the basket, shown on its sheet: added, the sheet closes and the
 * basket badge updates; else the error is told. DispatchRunnable kind 12 highlights the sheet's
 * rows.
 */
public final class QuickAddCallback implements CallbackWrapper {
    public final QuickAddToCartBottomSheetFragment fragment;

    public QuickAddCallback(QuickAddToCartBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // requireActivity throws if the sheet is detached when the answer arrives.
        fragment.requireActivity().runOnUiThread(() -> {
            if (success) {
                EventBus.getDefault().post(new CartEvent());
                fragment.dismiss();
            } else {
                // A failure must carry at least one result. String.valueOf shows a null first
                // result as the text "null".
                new AlertDialogHelper(fragment.requireActivity()).showAlert(String.valueOf(results[0]), null);
            }
        });
    }
}
