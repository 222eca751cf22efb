package com.brilavik.app.archivesdafriques.events;

/**
 * Result of an airtime subscription payment
 */
public class PaymentResultEvent {
    //whether the request succeeded
    private boolean success;

    //message to show
    private String message;

    //status code returned by the server
    private String code;

    //init event
    public PaymentResultEvent(boolean success, String message, String code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The server's status string as given; it may be null, since the constructor does not check
     * it.
     */
    public String getCode() {
        return code;
    }
}
