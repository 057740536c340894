// Stand-in for Firebase Installations' stored entry: its id and registration state.
package persistence;

public final class InstallationEntry {
    public final String id;
    public final RegistrationStatus status;

    public InstallationEntry(String id, RegistrationStatus status) {
        this.id = id;
        this.status = status;
    }
}
