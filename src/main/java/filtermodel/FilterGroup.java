package filtermodel;

import java.util.ArrayList;

/** A filter of a product list: its id, title and values. */
public class FilterGroup {
    public String id;
    public String title;
    /**
     * Starts as an empty list, so a new group's values is never null.
     */
    public ArrayList values = new ArrayList();
}
