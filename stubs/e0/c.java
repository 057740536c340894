/*
 * Stand-in for a RecyclerView skeleton-screen library's builder (not served), under its R8 name:
 * a is the list's real adapter, c the placeholder row layout; b() shows the placeholder rows.
 */
package e0;

import androidx.recyclerview.widget.RecyclerView;

public class c {
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter a;
    public int c;
    /** How many placeholder rows show. */
    public int itemCount = 10;

    public c(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public d b() {
        d screen = new d(this);
        screen.show();
        return screen;
    }
}
