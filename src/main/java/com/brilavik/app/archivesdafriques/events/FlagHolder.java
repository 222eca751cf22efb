package com.brilavik.app.archivesdafriques.events;

/**
 * Holds a boolean flag
 */
public class FlagHolder {
    //The flag value
    private boolean enabled;

    //init holder
    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
