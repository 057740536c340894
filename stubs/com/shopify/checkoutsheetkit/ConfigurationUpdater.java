// Stand-in for the checkout sheet kit's configuration callback (not served).
package com.shopify.checkoutsheetkit;

public interface ConfigurationUpdater {
    void configure(Configuration configuration);
}
