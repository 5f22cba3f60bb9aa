/*
 * Presenter that reports card clicks to the event tracker and resets the styler, and keeps the
 * card colored from the current theme while attached.
 */
package ui.card

import app.analytics.WallpaperEventTracker
import app.theme.selection.ThemeResourcesProvider

/**
 * Handles card interactions and theme updates.
 */
class CardPresenter(
    styler: CardStylerImpl,
    val eventManager: WallpaperEventTracker,
    val themeManager: ThemeResourcesProvider
) : CardActions {

    val styler: CardStyler = styler

    /**
     * One instance, so the removal on detach matches the registration on attach.
     */
    val themeListener = CardThemeListener(this)

    override fun onCardClick() {
        eventManager.onProfileSharingClicked()
        styler.reset()
    }

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)

        val colors = themeManager.getCurrentResources()
        // Colors are applied right away, since the listener fires only on later theme changes.
        styler.setTextColor(colors.textColor)
        styler.setBackgroundColor(colors.backgroundColor)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
