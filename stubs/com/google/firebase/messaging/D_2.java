// Stand-in for Firebase Messaging's bound-service request under its R8 name (D_2; not served): b
// is finished once the service has handled the request.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class D_2 {
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
