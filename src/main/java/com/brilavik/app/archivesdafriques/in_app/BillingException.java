package com.brilavik.app.archivesdafriques.in_app;

/**
 * Thrown when the billing helper cannot run an operation (not set up, disposed, unbind failed).
 */
public class BillingException extends Exception {

    public BillingException(String message) {
        super(message);
    }

    public BillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
