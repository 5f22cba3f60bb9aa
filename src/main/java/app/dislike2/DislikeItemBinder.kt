/*
 * Fills a row's views from a survey element and applies a theme.
 */
package app.dislike2

import dislike.DislikeSurveyElement
import dislike.Theme

interface DislikeItemBinder {
    fun applyTheme(theme: Theme)
    fun bindElement(dislikeElement: DislikeSurveyElement)
}
