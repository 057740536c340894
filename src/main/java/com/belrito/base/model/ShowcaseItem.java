package com.belrito.base.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** One home-screen showcase (a layout of banners, product lists, countdowns ...) with its items. */
public class ShowcaseItem extends RealmObject {
    @PrimaryKey
    public String showcaseId;
    public String showcaseType;
    /** The address of a web page showcase, or null. */
    public String url;
    public boolean enabled;
    /**
     * Boxed: null when the store gives no setting, which differs from false.
     */
    public Boolean titleVisible;
    public RealmList<GroupModel> groups;
    public RealmList<ProductOptionsHolder> items;
    public String status;
    public String style;
    /** The showcase's name (a group showcase's tab text). */
    public String name;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /** Whether a group of showcases shows its tabs scrolling (style "scrollable"). */
    public boolean useScrollableTabs() {
        return "scrollable".equalsIgnoreCase(style);
    }
}
