package app.listener;

/** The app's layout ids. */
public final class LayoutIds {
}
