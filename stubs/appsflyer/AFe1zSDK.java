// Stand-in for an internal class of the AppsFlyer SDK (package-private in the served SDK): the
// outcome of a remote configuration fetch.
package appsflyer;

public class AFe1zSDK {
    public final boolean updated;

    public AFe1zSDK(boolean updated) {
        this.updated = updated;
    }
}
