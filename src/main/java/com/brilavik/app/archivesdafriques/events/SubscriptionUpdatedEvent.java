package com.brilavik.app.archivesdafriques.events;

/**
 * Event sent when the saved subscriptions have been updated
 */
public class SubscriptionUpdatedEvent {
}
