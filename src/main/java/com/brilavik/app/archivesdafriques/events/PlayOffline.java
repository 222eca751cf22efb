package com.brilavik.app.archivesdafriques.events;

/**
 * Asks to play an audio
 */
public class PlayOffline {
    //audio to play
    private String audio;

    //title of the podcast
    private String title;

    //init event
    public PlayOffline(String audio, String title) {
        // audio is stored as given, with no null or empty check.
        this.audio = audio;
        this.title = title;
    }
}
