package app.eventlog;

/**
 * Type of the event kit part that EventDispatcher implements.
 */
public interface EventSink {
}
