package app.ads.banner

/**
 * Interface to provide lifecycle callbacks for banners
 */
interface BannerLifecycle {

    /**
     * Pair every attach with one detach so listeners are removed.
     */
    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
