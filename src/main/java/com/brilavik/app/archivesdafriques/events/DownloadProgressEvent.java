package com.brilavik.app.archivesdafriques.events;

/**
 * Event sent when the download progress of a podcast changes
 */
public class DownloadProgressEvent {
}
