// Stand-in for facebook-login's login logger (R8 name v; facebook-login is not in the build):
// b is its app-events logger, whose a() logs an event with its parameters.
package com.facebook.login;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class v {
    public final Logger b = new Logger();

    public static class Logger {
        public final List<String> events = new ArrayList<>();

        public void a(Bundle parameters, String eventName) {
            events.add(eventName);
        }
    }
}
