/*
 * Holds the store's social media in two fixed slots, first and second. Each slot is an Account
 * with a provider, username and URL.
 */
package io.swagger.client.model;

/** The store's two social media accounts. */
public class SocialMediaDto {
    private Account firstAccount;
    private Account secondAccount;

    public Account getFirstAccount() { return firstAccount; }

    public Account getSecondAccount() { return secondAccount; }

    /**
     * Account is a static nested class. Either slot stays null when nothing sets it.
     */
    public static class Account {
        private String provider;
        private String username;
        private String url;

        public String getProvider() { return provider; }

        public String getUsername() { return username; }

        public String getUrl() { return url; }
    }
}
