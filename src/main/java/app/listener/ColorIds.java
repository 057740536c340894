package app.listener;

/** The app's colour ids. */
public final class ColorIds {
}
