package app.listener;

import com.belrito.R;

/** The app's view ids. */
public final class ResourceIds {
    public static final int container = R.id.container;
    public static final int toolbar = R.id.toolbar;
    public static final int recommendedLy = R.id.recommendedLy;
    public static final int tabLayout = R.id.tabLayout;
}
