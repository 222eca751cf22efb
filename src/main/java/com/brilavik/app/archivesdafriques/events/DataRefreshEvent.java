package com.brilavik.app.archivesdafriques.events;

/**
 * Event received on the event bus to reload data from the local database
 */
public class DataRefreshEvent {
}
