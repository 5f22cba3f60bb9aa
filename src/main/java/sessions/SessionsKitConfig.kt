/*
 * Holds an HTTP client and two timings, 10,000 ms and 2,000 ms by default, plus a settable shared
 * instance.
 */
package sessions

import okhttp3.OkHttpClient

data class SessionsKitConfig(
    val okHttpClient: OkHttpClient = OkHttpClient(),
    val frequencyInMillis: Long = 10 * 1000L,
    val deathDelayInMillis: Long = 2 * 1000L,
) {
    companion object {
        var instance: SessionsKitConfig? = null
    }
}
