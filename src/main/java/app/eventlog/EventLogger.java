package app.eventlog;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import util.Preconditions;
import app.threading.HandlerHolder;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs events of the application.
 */
public final class EventLogger {

    public final Application app;
    public final Handler handler;
    public final EventSink sink;
    public final AdvertisingIdProvider idProvider;
    // Whether the advertising id lookup has been started.
    public boolean started;

    /**
     * Also registers a weak reference to a new listener in {@link ListenerRegistry}.
     *
     * @param app {@link Application}
     */
    public EventLogger(Application app, EventDispatcher sink, AdvertisingIdProvider idProvider) {

        // The handler is bound to the main looper, so advertising-id results are dispatched from
        // the main thread.
        final Object lifecycleListener = new Object();
        Preconditions.checkNotNull(app);
        this.app = app;
        this.sink = sink;
        this.idProvider = idProvider;
        this.handler = new Handler(Looper.getMainLooper());
        this.started = false;

        // Only a weak reference is registered, so the registry does not keep the listener alive.
        final WeakReference<Object> lifecycleListenerRef = new WeakReference<Object>(lifecycleListener);
        if (!ListenerRegistry.listeners.contains(lifecycleListenerRef)) {
            ListenerRegistry.listeners.add(lifecycleListenerRef);
        }
    }

    /**
     * Sends an activity report as a JSON object.
     *
     * @param activityReportKind    the kind of report
     * @param activityReportContent the content
     */
    public void sendActivityReport(final String activityReportKind,
                                   final String activityReportContent) {
        // If building the JSON fails, the error is logged and the report is dropped.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("activity_report_kind", activityReportKind);
            jsonObject.put("activity_report_content", activityReportContent);
            dispatch("activity_report", jsonObject.toString());
        } catch (final JSONException e) {
            Log.e("EventLogger", "Error while sending activity report", e);
        }
    }

    /**
     * A null type or value throws NullPointerException before anything reaches the dispatcher.
     */
    public final void dispatch(String eventType, String value) {
        final String eventTypeMessage = "Null event type: " + eventType;
        if (eventType == null) {
            throw new NullPointerException(
                    "Object can not be null. " + eventTypeMessage);
        }
        final String valueMessage = "Null value for event type: ".concat(eventType);
        if (value == null) {
            throw new NullPointerException(
                    "Object can not be null. " + valueMessage);
        }

        // Events are recorded on the dispatcher's own thread.
        final EventDispatcher dispatcher = (EventDispatcher) sink;
        final HandlerHolder dispatcherHandler = dispatcher.handler;
        // On the dispatcher's own thread, send runs inline; from any other thread it is posted
        // there.
        if (((Handler) dispatcherHandler.value).getLooper().getThread() == Thread.currentThread()) {
            dispatcher.send(eventType, value);
        } else {
            ((Handler) dispatcherHandler.value).post(() -> dispatcher.send(eventType, value));
        }

        // Look up the advertising id once, on the first dispatched event.
        synchronized (this) {
            if (!started) {
                // Set before the thread starts, so later dispatches, including the advertising_id
                // event itself, never start a second lookup.
                started = true;
                final AdvertisingIdThread advertisingIdThread = new AdvertisingIdThread(this);
                advertisingIdThread.start();
            }
        }
    }


}
