/*
 * Stand-in for a library's listener holder, under the name the app's merged runnable uses: the
 * screen it reports to.
 */
package app.components;

public final class BranchSession {
    public final Object host;

    public BranchSession(Object host) {
        this.host = host;
    }
}
