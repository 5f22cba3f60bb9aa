/*
 * Presenter behind the upsell card. A click opens the store on its profile tab. While the card is
 * attached, FullVersionListener and ThemeListener, which read this object's internal fields, keep
 * the card's visibility and colour current.
 */
package app.upsell

import android.app.Activity
import app.theme.selection.ThemeResourcesProvider
import fullversion.FullVersionManager
import store.StoreManager

class UpsellUserAction(
    internal val upsellView: UpsellView,
    internal val fullVersionManager: FullVersionManager,
    internal val storeManager: StoreManager,
    internal val themeManager: ThemeResourcesProvider
) : UserAction {

    /**
     * Each listener is created once, so the instance removed on detach is the same one added on
     * attach.
     */
    private val fullVersionListener = FullVersionListener(this)
    private val themeListener = ThemeListener(this)

    override fun performAction(activity: Activity) {
        storeManager.open(activity, StoreManager.Screen.TAB_PROFILE)
    }

    override fun onAttachedToWindow() {
        fullVersionManager.addListener(fullVersionListener)
        themeManager.addListener(themeListener)

        // Pushes the current colour and visibility right away, so the card is correct before any
        // change notification arrives.
        upsellView.setCardColor(themeManager.getCurrentResources().cardColorRes)
        upsellView.setVisible(fullVersionManager.isFullVersionUnlocked().not())
    }

    override fun onDetachedFromWindow() {
        fullVersionManager.removeListener(fullVersionListener)
        themeManager.removeListener(themeListener)
    }
}
