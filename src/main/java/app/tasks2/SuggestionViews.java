/*
 * Plain holder for a suggestion row's container view and its name and price text views.
 */
package app.tasks2;

import android.widget.LinearLayout;

import com.belrito.base.view.BelritoTextView;

public final class SuggestionViews {
    public LinearLayout container;
    public BelritoTextView nameView;
    public BelritoTextView priceView;
}
