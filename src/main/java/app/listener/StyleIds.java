package app.listener;

import com.belrito.R;

/** The app's style ids. */
public final class StyleIds {
    /**
     * This is the R.style id of the same name, passed where a theme resource is expected.
     */
    public static final int DialogTheme = R.style.DialogTheme;
}
