package app.analytics.request

import androidx.annotation.WorkerThread
import org.json.JSONArray

/**
 * Service that posts JSON bodies to a given URL.
 */
interface JsonRequester {
    /**
     * Post this [body] to [url].
     *
     * Must be called on a worker thread.
     *
     * Throws [RequestException] if the request fails.
     */
    @WorkerThread
    @Throws(RequestException::class)
    fun send(url: String, body: JSONArray, headers: Map<String, String>)
}
