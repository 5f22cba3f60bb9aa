package app.ads.banner

/**
 * Shows or hides the mock banner (AdsBannerVisibilityController).
 */
interface BannerVisibility {
    fun setVisible(visible: Boolean)
}
