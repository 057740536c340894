package app.listener;

import com.belrito.R;

/** The app's layout ids. */
public final class LayoutIds {
    public static final int item_policy = R.layout.item_policy;
}
