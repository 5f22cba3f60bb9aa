package app.ads.banner

/**
 * No-op implementation of BannerLifecycle for the editor.
 */
class NoOpBannerLifecycle: BannerLifecycle {

    /**
     * Nothing to register in the layout editor.
     */
    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}

}
