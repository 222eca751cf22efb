package com.brilavik.app.archivesdafriques.in_app;

/**
 * How a billing step ended: done or not, and a sentence saying what happened (callers log it).
 */
public class BillingResult {
    private final boolean success;
    private final String message;

    /**
     * Package-private, so only billing classes build results; toString returns the message, which
     * callers log.
     */
    BillingResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    @Override
    public String toString() {
        return message;
    }
}
