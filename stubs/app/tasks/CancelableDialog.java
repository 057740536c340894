// Stand-in for the Facebook SDK's web dialog, under the name the app's merged listeners use: a
// dialog that its cancel and close listeners cancel.
package app.tasks;

import android.app.Dialog;
import android.content.Context;

public class CancelableDialog extends Dialog {
    public CancelableDialog(Context context) {
        super(context);
    }
}
