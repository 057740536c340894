/*
 * Stand-in for Firebase Installations, under the names the app's merged runnable uses: the stored
 * entry, registration and token refresh (no Firebase backend: a new id is registered locally) and
 * the listeners told of the state or an error.
 */
package installations;

import appcore.AppHandle;
import com.google.firebase.installations.FirebaseInstallationsException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import persistence.InstallationEntry;
import persistence.RegistrationStatus;

public class InstallationManager {
    public static final Object LOCK = new Object();
    public final AppHandle app;
    public final Store store = new Store();
    public final RefreshPolicy refreshPolicy = entry -> false;
    public final List<Object> idListeners = new ArrayList<>();
    public final List<Object> notified = new ArrayList<>();
    public String cachedId;

    public InstallationManager(AppHandle app) {
        this.app = app;
    }

    public InstallationEntry register(InstallationEntry entry) throws FirebaseInstallationsException {
        return new InstallationEntry(entry.id != null ? entry.id : UUID.randomUUID().toString(), RegistrationStatus.REGISTERED);
    }

    /**
     * Unlike Firebase, which fetches a new token from its backend, refreshToken here returns the
     * entry unchanged.
     */
    public InstallationEntry refreshToken(InstallationEntry entry) throws FirebaseInstallationsException {
        return entry;
    }

    public void notifyError(Exception error) {
        notified.add(error);
    }

    public void notifyState(InstallationEntry entry) {
        notified.add(entry);
    }

    public static class Store {
        private InstallationEntry entry = new InstallationEntry(null, RegistrationStatus.NOT_GENERATED);

        public InstallationEntry read() {
            return entry;
        }

        public void write(InstallationEntry entry) {
            this.entry = entry;
        }
    }

    public interface RefreshPolicy {
        boolean shouldRefresh(InstallationEntry entry);
    }
}
