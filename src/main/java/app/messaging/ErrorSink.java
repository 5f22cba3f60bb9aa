/*
 * Marker interface with no members, so it carries only a type.
 */
package app.messaging;

public interface ErrorSink {
}
