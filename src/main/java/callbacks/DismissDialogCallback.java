package callbacks;

import android.app.Dialog;

import com.belrito.base.adapter.SellingPlanGroupAdapter;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.AlertDialogHelper;

/**
 * The answer of adding a subscription's product to the basket (kind 0 with a selling plan, 1 as a
 * one-time purchase): the progress dialog closes, and the sheet with it once added; a failure is
 * told.
 */
public final class DismissDialogCallback implements CallbackWrapper {
    public final SellingPlanGroupAdapter adapter;
    public final Dialog dialog;
    public final int kind;

    public DismissDialogCallback(SellingPlanGroupAdapter adapter, Dialog dialog, int kind) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The answer may arrive off the main thread, so the dialogs are touched only on the UI
        // thread. requireActivity throws if the sheet is no longer attached.
        adapter.getBottomSheetFragment().requireActivity().runOnUiThread(() -> {
            dialog.dismiss();
            if (success) {
                adapter.getBottomSheetFragment().dismiss();
            } else if (results != null && results.length > 0) {
                new AlertDialogHelper(adapter.getContext()).showAlert(String.valueOf(results[0]), null);
            }
        });
    }
}
