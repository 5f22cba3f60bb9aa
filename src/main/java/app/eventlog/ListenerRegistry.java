package app.eventlog;

import java.util.ArrayList;

/**
 * List of {@link java.lang.ref.WeakReference}s to listeners.
 */
public final class ListenerRegistry {

    /**
     * Holds WeakReference entries added by the EventLogger and EventKit constructors.
     */
    public static final ArrayList listeners = new ArrayList();

}
