// Stand-in for facebook-login's LoginClient (facebook-login is not in the build): its request.
package com.facebook.login;

public class LoginClient {
    public static class Request {
        public String applicationId;
    }
}
