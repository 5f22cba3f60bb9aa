package app.eventlog;

import android.util.Log;

import app.analytics.event.EventUploadException;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Sends the events stored while offline, then the dispatcher's pending batch, on the dispatcher's
 * thread; the store is emptied as its events are taken. A failed batch is dropped.
 */
public final class EventFlushTask implements Runnable {

    public final EventDispatcher dispatcher;

    public EventFlushTask(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        final PersistentEventQueue queue = (PersistentEventQueue) dispatcher.store;
        queue.load();
        final ArrayList<EventRecord> batch = new ArrayList<>(queue.events);
        if (!queue.events.isEmpty()) {
            queue.events.clear();
            queue.prefs.edit().remove("events").apply();
        }
        batch.addAll(dispatcher.pendingEvents);
        dispatcher.pendingEvents.clear();
        if (batch.isEmpty()) {
            return;
        }
        try {
            dispatcher.transport.send(EventRecord.toJsonArray(batch));
        } catch (EventUploadException | JSONException e) {
            Log.e("EventKit", "Sending events failed. " + batch.size() + " event(s) dropped", e);
        }
    }
}
