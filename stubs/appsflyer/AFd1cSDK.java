// Stand-in for an internal listener of the AppsFlyer SDK (package-private in the served SDK):
// told when its remote configuration has been fetched.
package appsflyer;

public interface AFd1cSDK {
    void onRemoteConfigUpdateFinished(AFe1zSDK result);
}
