package battery.watcher

/**
 * The battery watcher presenter takes the data and turns that into view updates
 */
interface ValmeVelPresenterContract {
    /**
     * Positions are milliseconds into the current battery watcher video.
     */
    fun playClip(startProgressMs: Long, endProgressMs: Long)

    fun showLoading()

    fun showError()

    fun onCreate()

    fun onDestroy()

}
