package callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import app.productdetail.Theme3DialogDismissTask;

import com.belrito.base.service.CallbackWrapper;

import io.realm.d;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

/**
 * A callback whose type picks its job. Type 16: the answer of the products' reload after a
 * currency change closes its loading dialog (target) through Theme3DialogDismissTask, which shows
 * the main screen's (host) currency again first. Type 23: the dynamic realm's report of how
 * many references its path already had; on the first open an unversioned realm gets schema
 * version 0.
 */
public final class DialogCallback implements CallbackWrapper {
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

    /**
     * The results and success are not read. The host must be an Activity and the target an
     * AlertDialog, or the casts throw.
     */
    @Override
    public void onResult(Object[] results, boolean success) {
        ((Activity) host).runOnUiThread(new Theme3DialogDismissTask(this, (AlertDialog) target, 0));
    }

    public final void onResult(int count) {
        // The version is set only for type 23 when count is 0, meaning no other reference to the
        // path. The host must then be a d.
        if (type == 23 && count == 0) {
            OsSharedRealm sharedRealm = ((d) host).e;
            // An already versioned realm keeps its version. Only an unversioned one is set to 0.
            if (OsObjectStore.c(sharedRealm) == OsObjectStore.NOT_VERSIONED) {
                // A schema version is written only inside a write transaction, so the single
                // change is wrapped in one.
                sharedRealm.beginTransaction();
                OsObjectStore.setSchemaVersion(sharedRealm, 0);
                sharedRealm.commitTransaction();
            }
        }
    }
}
