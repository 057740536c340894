/*
 * Stand-in for the Facebook SDK's dialog fragment, in place of the served facebook-common's own
 * (which keeps this step private), under the R8 name of its web-dialog completion step: a hands the
 * result to the hosting screen (cancelled with an error) and closes it.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookException;

public class FacebookDialogFragment extends DialogFragment {
    public void a(Bundle values, FacebookException error) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        if (values != null) {
            result.putExtras(values);
        }
        activity.setResult(error == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
        activity.finish();
    }
}
