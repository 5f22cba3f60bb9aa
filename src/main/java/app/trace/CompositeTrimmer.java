/*
 * Caps a stack trace at 1024 frames by trying each given trimmer in turn and, if none gets it
 * short enough, passing the last result to a fallback.
 */
package app.trace;

import stack.FallbackTrimmer;

public final class CompositeTrimmer implements StackTrimmer {
    public final StackTrimmer[] trimmers;
    public final FallbackTrimmer fallback;

    public CompositeTrimmer(StackTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new FallbackTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        final int limit = 1024;

        if (stackTrace.length <= limit) {
            return stackTrace;
        }

        // Each trimmer works on the original trace; the first result that fits is kept.
        StackTraceElement[] trimmed = stackTrace;
        // Example: with 3000 frames, a first trimmer giving 1500 and a second giving 900, the loop
        // then stops and 900 frames are returned.
        for (final StackTrimmer trimmer : trimmers) {
            if (trimmed.length <= limit) {
                break;
            }

            trimmed = trimmer.trim(stackTrace);
        }

        if (trimmed.length > limit) {
            // The fallback receives the latest result; with no trimmers, that is the original
            // trace.
            trimmed = fallback.trim(trimmed);
        }

        return trimmed;
    }
}
