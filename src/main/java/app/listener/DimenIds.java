package app.listener;

/** The app's dimension ids. */
public final class DimenIds {
}
