/*
 * Forwards each tap on a menu list row to the activity's openMenuItem with the row position only;
 * the tapped view and row id are ignored.
 */
package app.productdetail;

import android.view.View;
import android.widget.AdapterView;

import com.belrito.theme3.activity.Theme3MainActivity;

public final class Theme3MainItemClickListener implements AdapterView.OnItemClickListener {
    public final Theme3MainActivity activity;

    public Theme3MainItemClickListener(Theme3MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity.openMenuItem(position);
    }
}
