// Stand-in for the checkout sheet kit's error (not served): its code and description.
package com.shopify.checkoutsheetkit;

public class CheckoutException extends Exception {
    private final String errorCode;
    private final String errorDescription;

    public CheckoutException(String errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
