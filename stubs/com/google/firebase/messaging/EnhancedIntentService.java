// Stand-in for Firebase Messaging's EnhancedIntentService (not served): the intents it handled.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class EnhancedIntentService {
    public final List<Intent> handled = new ArrayList<>();

    public void handleIntent(Intent intent) {
        handled.add(intent);
    }
}
