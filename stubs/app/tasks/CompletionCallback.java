// Stand-in for the Facebook SDK's web dialog completion listener, under the name the app's merged
// listener implements: the dialog's result values or its error.
package app.tasks;

import android.os.Bundle;

import com.facebook.FacebookException;

public interface CompletionCallback {
    void onCompleted(Bundle values, FacebookException error);
}
