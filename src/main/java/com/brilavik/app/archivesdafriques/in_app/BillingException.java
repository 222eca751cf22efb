package com.brilavik.app.archivesdafriques.in_app;

/**
 * A billing call that could not be made: Google Play's buy screen did not open, or its billing
 * service could not be unbound.
 */
public class BillingException extends Exception {

    public BillingException(String message) {
        super(message);
    }

    /**
     * Keeps the Android exception that stopped the call as the cause.
     */
    public BillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
