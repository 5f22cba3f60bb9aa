/*
 * Talks to the file catalog backend over one lazily built OkHttp client in two steps: fetchFileUrl
 * posts a file id and returns the download URL from the reply, then downloadTo streams that URL's
 * body into an existing file. The first step throws FileKitException on network or response
 * errors, while the second reports failure as false. Both send a User-Agent built from the app
 * config.
 */
package files.download

import android.os.Build
import android.util.Log
import app.context.BaseConfig
import com.ralvalor.sdk.fileskit.FileKitException
import java.io.File
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.buffer
import okio.sink
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FileKitClient(
    private val baseConfig: BaseConfig,
    private val useDevEndpoint: Boolean,
    private val debugLogging: Boolean,
) : FileDownloader {
    /**
     * Built on first use and reused by both calls; with debugLogging, full request and response
     * headers and bodies are logged.
     */
    private val httpClient = lazy {
        val builder = OkHttpClient.Builder()
        if (debugLogging) {
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                // Masks the API key header value in those logs.
                redactHeader("X-App-Key")
            }
            builder.addInterceptor(loggingInterceptor)
        }
        builder.build()
    }

    /**
     * The endpoint comes from the BASE_URL_SETTING property when set, else the dev or production
     * host for the configured backend; the body is {"ids":[fileId]}.
     */
    override fun fetchFileUrl(fileId: String): String {
        // Create a URL for a file
        val backendName = baseConfig.backendName
        // The setting BASE_URL_SETTING (a system property) points the client at another host.
        val url = System.getProperty(BASE_URL_SETTING)?.let { "$it/files/batch" } ?: if (useDevEndpoint) {
            "https://dev-dot-catalog-dot-$backendName.ew.r.appspot.com/files/batch"
        } else {
            "https://catalog-dot-$backendName.ew.r.appspot.com/files/batch"
        }

        val bodyJson = JSONObject().apply {
            put("ids", JSONArray(listOf(fileId)))
        }

        // Prepare headers
        val headers = mapOf(
            "X-App-Key" to baseConfig.apiKey,
            "X-Device-Type" to "android",
            "X-App-Version" to baseConfig.versionName,
            "X-OS-Version" to Build.VERSION.SDK_INT.toString(),
            "X-Installation-ID" to baseConfig.buildTag,
            "User-Agent" to userAgent(),
        )

        // Execute request
        val request = Request.Builder()
            .post(
                bodyJson.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
            )
            .url(url)
            .headers(headers.toHeaders())
            .build()
        val call = httpClient.value.newCall(request)
        // Only transport failures are wrapped as NetworkException; HTTP errors are handled below.
        val response = try {
            call.execute()
        } catch (e: IOException) {
            Log.e("DownloadKit", "Error", e)
            throw FileKitException.NetworkException("DownloadKit error: ${e.message}", e)
        }

        // Parse result
        if (response.code != 200) {
            // Any status but 200, including other 2xx codes, closes the response and fails.
            Log.e("DownloadKit", "Error, code != 200. Code: ${response.code}. Message: ${response.message}")
            response.close()
            throw FileKitException("Error code ${response.code}, Message: ${response.message}")
        }

        val responseContent = try {
            response.body!!.string()
        } catch (e: Exception) {
            throw FileKitException("DownloadKit error: ${e.message}", e)
        }
        response.body!!.close()
        response.close()

        val json = JSONArray(responseContent)

        // One entry is expected since one id was sent; an empty or longer array is a failure.
        if (json.length() != 1) {
            throw FileKitException("Fail to retrieve URL.")
        }

        // A missing url field surfaces as FileKitException with the JSON error as cause.
        return try {
            json.getJSONObject(0).getString("url")
        } catch (e: JSONException) {
            throw FileKitException("Fail to retrieve URL", e)
        }
    }

    /**
     * Returns false for statuses other than 200 or 201, an absent body, or I/O errors while
     * requesting or writing; a missing outputFile throws from check() instead.
     */
    override fun downloadTo(outputFile: File, url: String): Boolean {
        // Prepare headers
        val headers = mapOf("User-Agent" to userAgent())

        check (outputFile.exists()) { "Output file must exist." }

        // Execute request
        val request = Request.Builder()
            .url(url)
            .headers(headers.toHeaders())
            .get()
            .build()
        val call = httpClient.value.newCall(request)
        val responseBuffer = try {
            val response = call.execute()
            if (response.code != 200 && response.code != 201) {
                response.close()
                return false
            }
            // The body source stays open here and is closed by use() below.
            response.body?.source() ?: run {
                response.close()
                return false
            }
        } catch (e: IOException) {
            return false
        }

        // Writes to buffer to file.
        try {
            // The outer use() closes the response source even when writing fails; the inner one
            // flushes and closes the file.
            responseBuffer.use {
                // Opened without append, so existing file content is replaced.
                val sink = outputFile.sink()
                val bufferedSink = sink.buffer()
                bufferedSink.use { it.writeAll(responseBuffer) }
            }
        } catch (e: IOException) {
            return false
        }

        return true
    }

    /**
     * Shared by both requests so the server sees app name and version.
     */
    fun userAgent(): String {
        return "${baseConfig.appName}/${baseConfig.versionName} okhttp/4.10.0"
    }

    companion object {
        /**
         * Name of the setting that holds the file service's base URL (e.g. "http://127.0.0.1:8080").
         */
        const val BASE_URL_SETTING = "files.download.base_url"
    }
}
