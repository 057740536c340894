package navigation;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.util.AppUtils;

/** Opens a collection's product list. */
public final class CollectionNavigator {
    private CollectionNavigator() {
    }

    /** The category screen of the collection, under the title, scrolled to the position (from the loyalty page when fromLoyalty). */
    public static void show(Activity activity, String title, String collectionId, int position, boolean fromLoyalty) {
        Intent intent = new Intent(activity, AppUtils.getActivityClass("category", false));
        intent.putExtra("categoryId", collectionId);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        if (fromLoyalty) {
            intent.putExtra("from", "loyalty");
        }
        activity.startActivity(intent);
    }
}
