/*
 * Declares an ads setup contract: a numeric status, ready listeners, and initialize.
 */
package dorsatia

interface AdsManager {
    val status: Int

    fun removeListener(listener: ReadyListener)

    fun addListener(listener: ReadyListener)

    fun initialize()

    fun interface ReadyListener {
        fun onReady()
    }
}
