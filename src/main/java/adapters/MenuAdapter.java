package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrito.base.model.ActionMenuItem;
import com.belrito.base.model.MenuItem;

import java.util.ArrayList;

/**
 * The side menu's rows, one for each of the host's menu items (so a position is the index of its
 * item): top-level rows, and the rows of a group while the group is open. The selected row is
 * bold; a child row's key is its parent id followed by its id.
 */
public class MenuAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Holds ActionMenuItem and MenuItem entries only; any other element type makes getView throw
     * ClassCastException.
     */
    public ArrayList items;
    public Boolean showIcons;
    /** The key of the selected row. */
    public String selectedId;
    /** The id of the selected top-level row. */
    public String selectedParentId;
    /** The ids of the open groups. */
    public ArrayList expandedGroups;

    public void setSelectedItem(String key) {
        selectedId = key;
        notifyDataSetChanged();
    }

    public void setSelectedGroup(String id) {
        selectedParentId = id;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the menu shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a FrameLayout is reused, and its first child must be the TextView that newRow adds.
        FrameLayout row = convertView instanceof FrameLayout ? (FrameLayout) convertView : newRow();
        TextView text = (TextView) row.getChildAt(0);
        Object item = items.get(position);
        if (item instanceof ActionMenuItem) {
            text.setVisibility(View.VISIBLE);
            String action = ((ActionMenuItem) item).action;
            // The logout action shows its localized title; any other action shows its raw action
            // string.
            text.setText("LOGOUT_MENU".equals(action) ? activity.getString(com.belrito.R.string.alert_title_logout) : action);
            return row;
        }
        MenuItem menuItem = (MenuItem) item;
        String parentId = menuItem.getParentId();
        // A null or empty parent id marks a top-level row. From here on expandedGroups must be
        // non-null.
        boolean child = !TextUtils.isEmpty(parentId);
        // A closed group's rows keep their positions but take no room.
        text.setVisibility(child && !expandedGroups.contains(parentId) ? View.GONE : View.VISIBLE);
        String name = menuItem.realmGet$name();
        if ("GROUP".equals(menuItem.getType())) {
            // Two spaces and a sign follow a group's name: "Shoes" reads "Shoes  +" when closed
            // and "Shoes  −" when open.
            name += expandedGroups.contains(menuItem.getId()) ? "  \u2212" : "  +";
        }
        text.setText(name);
        text.setPadding(dp(child ? 36 : 20), dp(14), dp(20), dp(14));
        // A null or empty colour falls back to #222222. Any other value must parse, or
        // Color.parseColor throws IllegalArgumentException.
        text.setTextColor(TextUtils.isEmpty(menuItem.getColor()) ? Color.parseColor("#222222") : Color.parseColor(menuItem.getColor()));
        // For example, a child with parent 7 and id 12 is bold when selectedId is "712". A
        // top-level row 7 is bold when selectedId or selectedParentId is "7".
        boolean selected = (child ? parentId : "").concat(menuItem.getId()).equals(selectedId)
                || !child && menuItem.getId().equals(selectedParentId);
        text.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }

    private FrameLayout newRow() {
        FrameLayout row = new FrameLayout(activity);
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(activity);
        text.setTextSize(16);
        row.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest: 14 dp at density 2.0 gives 28 px, and at
        // 1.5 gives 21 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
