package com.brilavik.app.archivesdafriques.events;

/**
 * Holds a boolean flag
 */
public class FlagHolder {
    //The flag value
    private boolean enabled;

    //init holder
    public FlagHolder(boolean enabled) {
        // The value is only stored here; no accessor in this class reads it back.
        this.enabled = enabled;
    }

}
