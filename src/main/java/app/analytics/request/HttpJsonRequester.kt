/*
 * Posts a JSON array to a caller-supplied URL with the given headers over OkHttp, blocking until
 * the response arrives. Any non-2xx status becomes a RequestException holding the code and the
 * body text, and an IOException from the call is wrapped as a network failure.
 */
package app.analytics.request

import androidx.annotation.WorkerThread
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.io.IOException

/**
 * Service that posts JSON bodies to a given URL.
 */
class HttpJsonRequester : JsonRequester {
    private val client: OkHttpClient = OkHttpClient.Builder().build()

    @WorkerThread
    @Throws(RequestException::class)
    override fun send(url: String, body: JSONArray, headers: Map<String, String>) {
        val request = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
            .post(body.toString().toRequestBody(jsonMediaType))
            .build()

        try {
            // use closes the response even when the status check throws.
            client.newCall(request).execute().use {
                val body = it.body

                // RequestException is not an IOException, so it leaves the catch below unwrapped.
                if (!it.isSuccessful) {
                    throw RequestException(
                        "Http request failed. response_code: ${it.code}. response_body_string: ${body?.string()}")
                }
            }
        } catch (e: IOException) {
            throw RequestException(e)
        }
    }

    companion object {
        private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
