package app.analytics.event

import androidx.annotation.WorkerThread
import org.json.JSONArray

/**
 * Service that sends events to the event server.
 */
interface EventUploader {
    /**
     * Upload this [body].
     *
     * Must be called on a worker thread.
     *
     * Throws [EventUploadException] if the upload fails.
     */
    @WorkerThread
    @Throws(EventUploadException::class)
    fun send(body: JSONArray, headers: Map<String, String>)
}
