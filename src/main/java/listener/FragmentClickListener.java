package listener;

import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import org.greenrobot.eventbus.EventBus;

import events.FirstItemEvent;

/**
 * The category screen's taps: 0 the search box opens the search screen, 1 the empty list's button
 * opens the first menu row, 2 and 4 a tap on the sort sheet closes it, 3 the sort button opens or
 * closes the sort sheet.
 */
public class FragmentClickListener implements View.OnClickListener {
    public final Theme3CategoryFragment fragment;
    public final int kind;

    public FragmentClickListener(Theme3CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AppUtils.openSearch(fragment.fragmentContext());
                break;
            case 1:
                // The fragment does not navigate itself; the FirstItemEvent subscriber opens the
                // first menu row.
                EventBus.getDefault().post(new FirstItemEvent());
                break;
            case 3:
                // Toggles on the sheet's current visibility, so repeated taps alternate between
                // open and close.
                if (fragment.getSortByListLy().getVisibility() == View.VISIBLE) {
                    fragment.hideSortView();
                } else {
                    fragment.showSortView();
                }
                break;
            // Kinds 2 and 4, and any other unlisted kind, land here and close the sheet.
            default:
                fragment.hideSortView();
        }
    }
}
