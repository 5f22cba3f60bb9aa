package placement

/**
 * Told of each app-open ad event.
 */
fun interface AdEventListener {
    fun onEvent()
}
