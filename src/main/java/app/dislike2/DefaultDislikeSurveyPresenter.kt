/*
 * Turns one survey row's events into dislike changes: selecting an element adds a dislike for its
 * eventId, and deselecting removes it. Binding skips an element equal to the last one bound. Each
 * window attach fetches the current theme and hands it to the binder.
 */
package app.dislike2

import dislike.DislikeSurveyElement
import dislike.Theme
import dislike2.DislikeManager
import theme.ThemeProvider

internal class DefaultDislikeSurveyPresenter(private val dislikeSurveyManager: DislikeManager,
                                             private val binder: DislikeItemBinder,
                                             private val themeManager: ThemeProvider
) : DislikeSurveyPresenter {
    private var lastElement: DislikeSurveyElement? = null
    override fun bindElement(dislikeSurveyElement: DislikeSurveyElement) {
        // Compared with ==, so an equal element, not only the same object, skips rebinding the
        // label and icon.
        if (lastElement == dislikeSurveyElement) {
            return
        }

        lastElement = dislikeSurveyElement
        binder.bindElement(dislikeSurveyElement)
    }

    override fun onAttachedToWindow() {
        val theme: Theme = themeManager.getTheme()
        binder.applyTheme(theme)
    }

    override fun onDetachedFromWindow() { }
    /**
     * The view calls this when the checkbox becomes unchecked, so the dislike is removed. The
     * select call below fires on checking.
     */
    override fun onElementDeselected(dislikeElement: DislikeSurveyElement) {
        dislikeSurveyManager.removeDislike(dislikeElement.eventId)
    }
    override fun onElementSelected(dislikeElement: DislikeSurveyElement) {
        dislikeSurveyManager.addDislike(dislikeElement.eventId)
    }
}
