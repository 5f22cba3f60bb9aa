package app.eventlog;

/**
 * Type of the event kit part that NetworkMonitor implements.
 */
public interface NetworkState {
}
