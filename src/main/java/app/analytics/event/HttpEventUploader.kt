/*
 * Posts a JSON array of events with the given headers over OkHttp, blocking until the response
 * arrives. The target is the events.base_url system property, or a built-in fallback, with /event
 * appended. A non-2xx response becomes an EventUploadException carrying the status code and the
 * body text, and an IOException from the call is wrapped as a network failure.
 */
package app.analytics.event

import androidx.annotation.WorkerThread
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.io.IOException

/**
 * Service that sends events to the event server.
 */
class HttpEventUploader : EventUploader {
    private val client: OkHttpClient = OkHttpClient.Builder().build()

    @WorkerThread
    @Throws(EventUploadException::class)
    override fun send(body: JSONArray, headers: Map<String, String>) {
        val request = Request.Builder()
            .url(System.getProperty("events.base_url", "https://events.example") + "/event")
            .headers(headers.toHeaders())
            .post(body.toString().toRequestBody(jsonMediaType))
            .build()

        try {
            // use closes the response on every path, including after the status check throws.
            client.newCall(request).execute().use {
                val body = it.body

                // EventUploadException is not an IOException, so the catch below lets it through
                // unwrapped.
                if (!it.isSuccessful) {
                    throw EventUploadException(
                        "Http request failed. response_code: ${it.code}. response_body_string: ${body?.string()}")
                }
            }
        } catch (e: IOException) {
            throw EventUploadException(e)
        }
    }

    companion object {
        private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
