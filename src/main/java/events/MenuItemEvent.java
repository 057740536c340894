package events;

import com.belrito.base.model.MenuItem;

/** Opens this side-menu row on the main screen. */
public final class MenuItemEvent {
    /**
     * If this row is managed, it can only be read on its Realm's thread.
     */
    public MenuItem menuItem;

    public MenuItemEvent(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
