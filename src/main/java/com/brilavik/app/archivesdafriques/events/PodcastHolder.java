package com.brilavik.app.archivesdafriques.events;

import greendao.Podcast;

/**
 * Holds a podcast object
 */
public class PodcastHolder {
    //Podcast kept in holder
    private Podcast podcast;

    //init holder with given podcast
    public PodcastHolder(Podcast podcast) {
        this.podcast = podcast;
    }

    //get the bound podcast
    public Podcast getPodcast() {
        return podcast;
    }
}
