/*
 * Shortens or passes through a stack trace, returning the frames to keep.
 */
package app.trace;

public interface StackTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
