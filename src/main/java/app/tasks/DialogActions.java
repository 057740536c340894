package app.tasks;

/** What an alert's button does once the alert is closed (kind 18, an error's OK: nothing more). */
public final class DialogActions implements Runnable {
    public final int kind;

    public DialogActions(int kind) {
        this.kind = kind;
    }

    /**
     * This is empty for every kind, so running it has no effect.
     */
    @Override
    public void run() {
    }
}
