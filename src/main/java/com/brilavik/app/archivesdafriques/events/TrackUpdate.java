package com.brilavik.app.archivesdafriques.events;

/**
 * Holds the new position of the played track
 */
public class TrackUpdate {
    //position in milliseconds
    private int position;

    //init event
    public TrackUpdate(int position) {
        // Milliseconds in an int, so at most 2,147,483,647 ms, about 24.8 days.
        this.position = position;
    }
}
