package app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment

/**
 * Completion callback of a [FacebookDialogFragment].
 * Kind 0 forwards the result to the fragment; any other kind hands the result back to the
 * hosting activity and finishes it.
 */
class DialogResultListener(
    val dialogFragment: FacebookDialogFragment,
    val kind: Int
) : CompletionCallback {

    override fun onCompleted(bundle: Bundle?, error: FacebookException?) {
        when (kind) {
            0 -> dialogFragment.a(bundle, error)
            else -> {
                // When the fragment is no longer attached there is no activity, and the result is
                // dropped.
                val activity = dialogFragment.activity
                if (activity != null) {
                    val i = Intent()
                    // A null bundle still yields an intent with an empty extras bundle, so the
                    // caller always receives a non-null result intent.
                    i.putExtras(bundle ?: Bundle())
                    activity.setResult(Activity.RESULT_OK, i)
                    activity.finish()
                }
            }
        }
    }
}
