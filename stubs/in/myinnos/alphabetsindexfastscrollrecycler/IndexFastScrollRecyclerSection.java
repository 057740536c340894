/*
 * Stand-in for the alphabet fast-scroll section of a recycler view (not served), under its R8
 * names: j is the recycler view it draws on.
 */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.view.View;

public class IndexFastScrollRecyclerSection {
    public final View j;

    public IndexFastScrollRecyclerSection(View recyclerView) {
        this.j = recyclerView;
    }
}
