package app.battery.topbar

/**
 * Interface to provide lifecycle callbacks for the top bar
 */
interface TopBarLifecycle {

    /**
     * Pair every attach with one detach so listeners are removed.
     */
    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
