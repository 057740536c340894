package app.listener;

import com.belrito.R;

/** The app's view ids. */
public final class ResourceIds {
    public static final int container = R.id.container;
    public static final int toolbar = R.id.toolbar;
}
