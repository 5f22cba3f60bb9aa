package app.eventlog;

/**
 * Type of the event kit part that PersistentEventQueue implements.
 */
public interface EventStore {
}
