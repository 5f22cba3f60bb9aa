package app.eventlog;

/**
 * Type of the event kit part that LocalIndexStore implements.
 */
public interface IndexStore {
}
