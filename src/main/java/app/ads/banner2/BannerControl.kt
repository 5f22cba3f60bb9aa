/*
 * The banner view operations that the presenter drives: placement, outer visibility and banner
 * display.
 */
package app.ads.banner2

interface BannerControl {
    fun setPlacement(placement: String)
    fun setViewVisible(visibility: Boolean)
    fun setBannerShown(shown: Boolean)
}
