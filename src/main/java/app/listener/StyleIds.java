package app.listener;

/** The app's style ids. */
public final class StyleIds {
}
