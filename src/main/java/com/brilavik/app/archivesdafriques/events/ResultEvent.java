package com.brilavik.app.archivesdafriques.events;

/**
 * Result of an account request (unsubscribe)
 */
public class ResultEvent {
    //whether the request succeeded
    private boolean success;

    //message to show
    private String message;

    //status code returned by the server
    private String code;

    //init event
    public ResultEvent(boolean success, String message, String code) {
        this.success = success;
        this.message = message;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The server's text as given; only isSuccess tells whether the request worked.
     */
    public String getMessage() {
        return message;
    }
}
