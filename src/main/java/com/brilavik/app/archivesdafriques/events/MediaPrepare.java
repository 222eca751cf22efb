package com.brilavik.app.archivesdafriques.events;

/**
 * Asks to prepare the player for an url
 */
public class MediaPrepare {
    //url to prepare
    private String url;

    //title of the podcast
    private String title;

    //init event
    public MediaPrepare(String url, String title) {
        // Both values are stored as given, with no null check.
        this.url = url;
        this.title = title;
    }
}
