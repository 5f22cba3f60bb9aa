/*
 * Handles the HTTP result of one A/B test request for the local_push_0001 test and records an
 * assignment through RemoteAbTestClient.saveAssignment on every path. Transport failures, non-2xx
 * responses and unparseable bodies store local_push_off with the flag true. A parsed "key" value
 * is stored with false. When a marker is supplied, only the two known variations are taken from
 * the server. Parse failures are also reported to the callback by posting a FailureNotifier
 * through resolver.mainHandler before the default is saved.
 */
package app.abtest

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class AbTestResolverCallback(
    private val resolver: RemoteAbTestClient,
    private val callback: AbTestClient.AbTestCallback?,
    private val body: String,
    private val listener: AbTestClient.AbTestMarker?
) : Callback {
    private val testName = "local_push_0001"
    private val defaultVariation = "local_push_off"

    override fun onFailure(call: Call, e: IOException) {
        Log.d("AbTestResolverNetwork", "AB-test call failed, error : ${e.message}")
        resolver.saveAssignment(
            testName,
            defaultVariation,
            true,
            callback
        )
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            Log.d(
                "AbTestResolverNetwork",
                "AB-test call failed. Code: ${response.code} Url: ${resolver.baseUrl} Body: $body"
            )
            resolver.saveAssignment(
                testName,
                defaultVariation,
                true,
                callback
            )
            // Closed before returning, since nothing reads the body on this path.
            response.close()
            return
        }

        // The try is an expression, and each success path returns out of onResponse. So error only
        // gets a value when an exception was caught, for example a null body hitting !!, a body
        // that is not JSON, or a missing "key".
        val error = try {
            val variation = JSONObject(response.body!!.string()).getString("key")

            // Without a marker, any string the server sends is saved as-is with false, for example
            // "local_push_beta".
            if (listener != null) {
                // With a marker set, an unknown variation falls back to the default one
                val isVariationValid = when (variation) {
                    "local_push_off", "local_push_on" -> true
                    else -> false
                }

                if (!isVariationValid) {
                    resolver.saveAssignment(
                        testName,
                        defaultVariation,
                        true,
                        callback
                    )

                    return
                }
            }

            resolver.saveAssignment(
                testName,
                variation,
                false,
                callback
            )
            return
        } catch (e: Exception) {
            e
        }

        // The caught exception becomes the cause, so its stack trace travels with the reported
        // failure.
        val parseError = IllegalStateException("Failed to parser server response.", error)
        if (callback != null) {
            resolver.mainHandler.post(FailureNotifier(callback, parseError))
        }
        resolver.saveAssignment(
            testName,
            defaultVariation,
            true,
            callback
        )
    }
}
