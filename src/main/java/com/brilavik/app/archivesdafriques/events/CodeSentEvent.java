package com.brilavik.app.archivesdafriques.events;

/**
 * Event sent once the activation code has been sent
 */
public class CodeSentEvent {
}
