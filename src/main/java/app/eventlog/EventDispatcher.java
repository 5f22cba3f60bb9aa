/*
 * Builds each event record from the type, value, time, connectivity and store settings plus every
 * registered contributor, then routes it by connectivity. Offline, the record is appended to the
 * persistent queue and the whole queue is written back to shared preferences. Online, it joins an
 * in-memory batch that flushRunnable handles, either at once or after a short delay.
 * EventLogger.dispatch calls send only on the handler's looper thread, which keeps the unlocked
 * batch fields on one thread, while contributors have their own lock because addContributor may
 * run on any thread.
 */
package app.eventlog;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.AnyThread;

import app.threading.HandlerHolder;
import app.util.ArrayFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher implements EventSink {

    public final HandlerHolder handler;
    public final OnlineProbe probe;

    public final EventStore store;
    /**
     * Shared with addContributor callers on other threads, so every access locks on the list
     * itself.
     */
    public final ArrayList<EventContributor> contributors = new ArrayList<>();
    public final ArrayList<EventRecord> pendingEvents = new ArrayList<>();
    public final EventTransport transport;
    /**
     * Uptime of the first event in the current batch; it caps how long a batch may wait.
     */
    public long batchStartTime = 0;
    public final Runnable flushRunnable = new EventFlushTask(this);

    public EventDispatcher(final EventTransport transport,
                    final PersistentEventQueue eventStore,
                    final HandlerHolder handler,
                    final OnlineChecker probe) {
        this.transport = transport;
        this.store = eventStore;
        this.handler = handler;
        this.probe = probe;
    }

    @AnyThread
    public void addContributor(final EventContributor contributor) {
        synchronized (contributors) {
            // A contributor already present, by equals, is not added again, so it fills each event
            // once.
            if (contributors.contains(contributor)) {
                return;
            }

            contributors.add(contributor);
        }
    }

    public void send(final String eventType, final String value) {
        // probe must be an OnlineChecker; any other OnlineProbe fails these casts with
        // ClassCastException.
        final String installationId = ((OnlineChecker) probe).session.eventConfig.customerUserId;
        final long timestamp = System.currentTimeMillis();
        // This sample is stored in the record, but connectivity is checked again below to choose
        // the route, so the two can differ.
        final boolean online = ((OnlineChecker) probe).isOnline();
        final OnlineChecker onlineChecker = (OnlineChecker) probe;
        final HashMap<String, String> configMap = new HashMap<>();
        final EventKit session = onlineChecker.session;
        // Ordinal 0 gives "google" and 1 gives "huawei"; any other ordinal throws
        // IllegalStateException and the event is lost.
        final int storeOrdinal = ArrayFactory.ordinal(session.eventConfig.storeId);
        final String storeDistribution;
        if (storeOrdinal != 0) {
            if (storeOrdinal != 1) {
                throw new IllegalStateException("Unexpected value: "
                        .concat(String.valueOf(session.eventConfig.storeId)));
            }
            storeDistribution = "huawei";
        } else {
            storeDistribution = "google";
        }
        configMap.put("store_distribution", storeDistribution);
        // mobile_services follows the flavor instead: flavor 2 gives "huawei", any other value
        // "google".
        configMap.put("mobile_services", session.eventConfig.config.flavor != 2 ? "google" : "huawei");

        final EventRecord.Builder builder = new EventRecord.Builder();
        builder.putString("installation_id", installationId);
        builder.putString("event_type", eventType);
        builder.putString("value", value);
        builder.longValues.put("local_ts_millis", timestamp);
        builder.booleanValues.put("online", online);

        // The map becomes a JSON array of key and value objects stored as one string, in HashMap
        // iteration order; a failed put skips just that entry.
        final JSONArray configArray = new JSONArray();
        for (final String key : configMap.keySet()) {
            try {
                final JSONObject configJson = new JSONObject();
                configJson.put("key", key);
                configJson.put("value", configMap.get(key));
                configArray.put(configJson);
            } catch (JSONException ignored) {
            }
        }
        builder.putString("configs", configArray.toString());
        builder.putString("os_version", String.valueOf(Build.VERSION.SDK_INT));

        // Contributors run while the lock is held, so addContributor waits until every contributor
        // has filled this builder.
        synchronized (contributors) {
            for (final EventContributor contributor : contributors) {
                contributor.contribute(builder);
            }
        }

        // The constructor throws IllegalStateException if a required key such as vendor_id,
        // apps_flyer_id or local_event_index is missing, which are supplied by the contributors
        // EventKit registers.
        final EventRecord event = new EventRecord(builder.stringValues, builder.booleanValues, builder.longValues);
        if (!((OnlineChecker) probe).isOnline()) {
            // Offline: persist the event, dropping the oldest one when the queue is full.
            final PersistentEventQueue queue = (PersistentEventQueue) store;
            // load reads the stored JSON only once per queue, so later offline events reuse the
            // in-memory list.
            queue.load();
            final ArrayList<EventRecord> queuedEvents = queue.events;
            // With maxEvents 300, the 301st queued event evicts the oldest, keeping the list at
            // 300.
            if (queuedEvents.size() >= queue.maxEvents) {
                queuedEvents.remove(0);
            }
            queuedEvents.add(event);
            try {
                final String eventsJson = EventRecord.toJsonArray(queue.events);
                // The whole queue is rewritten on each event; apply writes asynchronously, and a
                // JSON failure leaves the previous stored string unchanged.
                queue.prefs.edit().putString("events", eventsJson).apply();
            } catch (JSONException ignored) {
            }
            return;
        }

        final long now = SystemClock.elapsedRealtime();
        // An empty batch starts a new wait window at this event.
        if (this.pendingEvents.size() == 0) {
            this.batchStartTime = now;
        }
        this.pendingEvents.add(event);
        ((Handler) this.handler.value).removeCallbacks(flushRunnable);
        final long deltaTime = now - this.batchStartTime;
        final boolean expiredWaitTime = deltaTime >= 3000L;
        final boolean fullBatch = this.pendingEvents.size() >= 20;
        if (!fullBatch && !expiredWaitTime) {
            // Example: the first event waits min(1500, 3000) = 1500 ms; one arriving 2000 ms into
            // the window waits min(1500, 1000) = 1000 ms, so the batch flushes by 3000 ms.
            final long scheduleDelay = Math.min(1500L,
                    3000L -
                            deltaTime);
            ((Handler) this.handler.value).postDelayed(flushRunnable,
                    scheduleDelay);
        } else {
            // A batch of 20 events or a window of 3000 ms or more is flushed synchronously on this
            // thread.
            flushRunnable.run();
        }
    }

    public interface OnlineProbe {
    }

}
