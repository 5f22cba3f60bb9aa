/*
 * Holds offline events in memory, filled lazily from the "events" string in shared preferences;
 * EventDispatcher.send appends to the list and rewrites that string itself.
 */
package app.eventlog;

import android.content.SharedPreferences;

import util.Preconditions;

import java.util.ArrayList;

import org.json.JSONException;

public final class PersistentEventQueue implements EventStore {
    public final SharedPreferences prefs;
    public final int maxEvents;

    public final ArrayList<EventRecord> events;
    public boolean loaded = false;

    /**
     * Create a new persistent queue, that will store events to the given shared preferences instance.
     *
     * @param sharedPreferences instance to store to
     */
    public PersistentEventQueue(final SharedPreferences sharedPreferences) {
        Preconditions.checkNotNull(sharedPreferences);
        this.prefs = sharedPreferences;
        // The cap is enforced by EventDispatcher.send, which evicts the oldest event at 300.
        this.maxEvents = 300;
        this.events = new ArrayList();
    }

    public void load() {
        // Loading happens once; after that, the in-memory list is the source of truth.
        if (loaded) {
            return;
        }
        final String eventsJson = prefs.getString("events", null);
        if (eventsJson != null) {
            try {
                final ArrayList eventList = EventRecord.parseEvents(eventsJson);
                // Unparseable stored JSON is ignored, and the queue starts empty but is still
                // marked loaded, so the next write replaces the stored string.
                events.addAll(eventList);
            } catch (final JSONException e) {
            }
        }

        loaded = true;
    }
}
