/*
 * Keeps an ad banner hidden once the full version is unlocked, and listens for changes only
 * between attach and detach.
 */
package app.ads.banner

import fullversion.FullVersionManager

class AdsBannerLifecycle(
        val visibilityController: BannerVisibility,
        val fullVersionManager: FullVersionManager) : BannerLifecycle {

    private val listener = FullVersionListener(this)

    override fun onAttachedToWindow() {
        fullVersionManager.addListener(listener)
        // Sets the state right away, because the listener only reports later changes.
        visibilityController.setVisible(!fullVersionManager.isFullVersionUnlocked())
    }

    override fun onDetachedFromWindow() {
        fullVersionManager.removeListener(listener)
    }
}
