package callbacks;

import io.realm.d;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

/**
 * A callback whose type picks its job. Type 23: the dynamic realm's report of how many references
 * its path already had; on the first open an unversioned realm gets schema version 0.
 */
public final class DialogCallback {
    public final Object host;
    public final Object target;
    public final boolean flag;
    public final int type;

    public DialogCallback(Object host, Object target, boolean flag, int type) {
        this.host = host;
        this.target = target;
        this.flag = flag;
        this.type = type;
    }

    public final void U(int count) {
        if (type == 23 && count == 0) {
            OsSharedRealm sharedRealm = ((d) host).e;
            if (OsObjectStore.c(sharedRealm) == OsObjectStore.NOT_VERSIONED) {
                sharedRealm.beginTransaction();
                OsObjectStore.setSchemaVersion(sharedRealm, 0);
                sharedRealm.commitTransaction();
            }
        }
    }
}
