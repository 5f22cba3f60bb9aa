/*
 * Defines an integer status, a start call, and listeners told of changes.
 */
package status

interface StatusProvider {
    val status: Int

    fun addListener(listener: StatusListener)
    fun initialize()
    fun removeListener(listener: StatusListener)

    interface StatusListener {
        fun onStatusChanged()
    }
}
