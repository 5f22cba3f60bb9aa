/*
 * Contract a themed card view uses to forward its clicks and its window attach and detach events.
 */
package cardtheme

import feedback3.FeedbackManager
import app.theme.selection.ThemeResourcesProvider

class CardPresenter(
    val colorTarget: ThemeColorSink,
    val themeManager: ThemeResourcesProvider,
    val userfeedbackManager: FeedbackManager
) : CardActions {

    /**
     * Created once per presenter, so the same instance is added on attach and removed again on
     * detach.
     */
    val themeListener = CardThemeChangeListener(this)

    override fun onCardClick() {
        userfeedbackManager.showProfileFeedback()
    }

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)

        // Applies the current colors right away instead of waiting for a theme change callback.
        val themeColors = themeManager.getCurrentResources()
        colorTarget.applyCardColor(themeColors.cardColor)
        colorTarget.applyTextColor(themeColors.textColor)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
