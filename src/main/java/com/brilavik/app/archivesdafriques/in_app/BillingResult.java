package com.brilavik.app.archivesdafriques.in_app;

/**
 * Outcome of a billing operation: the service's response code (0 is OK, negative codes come from
 * the helper) and a message.
 */
public class BillingResult {
    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
