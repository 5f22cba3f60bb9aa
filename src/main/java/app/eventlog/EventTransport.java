/*
 * Parses a JSON array text of events and passes it, with an empty string map, to the
 * HttpEventUploader this transport creates; a parse failure is rethrown as the upload exception,
 * so callers handle a single type.
 */
package app.eventlog;

import androidx.annotation.WorkerThread;

import app.analytics.event.EventUploadException;
import app.analytics.event.HttpEventUploader;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends batches of event records to the event server.
 */
public final class EventTransport {

    public final EventConfig config;
    public final HttpEventUploader uploader;

    public EventTransport(EventConfig config) {
        this.config = config;
        this.uploader = new HttpEventUploader();
    }

    @WorkerThread
    public void send(String eventsJson) throws EventUploadException {
        try {
            uploader.send(new JSONArray(eventsJson), Collections.<String, String>emptyMap());
        } catch (JSONException e) {
            // Only the parser's message is kept; EventFlushTask catches this exception, logs it
            // and drops the batch.
            throw new EventUploadException(e.getMessage());
        }
    }
}
