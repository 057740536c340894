package app.social;

import app.checkout.ui.ReviewDialogHolder;
import com.belrito.base.model.ShareTarget;
import data.ProductQueries;
import java.util.Collections;

/** The shop's social media bar: saves it, then tells the holder's handler (kind 5). */
public final class AppSocialMedia {
    private AppSocialMedia() {
    }

    public static void update(ShareTarget target, ReviewDialogHolder holder) {
        // The target is saved before the handler runs. holder.owner must be a CallbackWrapper, or
        // the cast throws.
        ProductQueries.save(Collections.singletonList(target));
        ((com.belrito.base.service.CallbackWrapper) holder.owner).onResult(new Object[] {target}, true);
    }
}
