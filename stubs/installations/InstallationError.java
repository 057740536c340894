// Stand-in for Firebase Installations' error kinds.
package installations;

public enum InstallationError {
    BAD_CONFIG, UNAVAILABLE
}
