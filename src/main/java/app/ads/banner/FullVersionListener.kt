package app.ads.banner

import fullversion.FullVersionManager

/**
 * Full Version Listener to track changes in the full version status
 */
class FullVersionListener(private val lifecycle: AdsBannerLifecycle) :
        FullVersionManager.FullVersionListener {

    /**
     * Re-reads the current status on every change; the banner shows only while full version is
     * locked.
     */
    override fun onChanged() {
        val visible = !lifecycle.fullVersionManager.isFullVersionUnlocked()
        lifecycle.visibilityController.setVisible(visible)
    }
}
