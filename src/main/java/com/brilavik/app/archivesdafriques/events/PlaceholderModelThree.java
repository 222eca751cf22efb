package com.brilavik.app.archivesdafriques.events;

/**
 * Empty marker type
 */
public class PlaceholderModelThree {
}
