/*
 * Ignores every call. DislikeItemView uses it in edit mode, where that branch never reads
 * AppDependencies.
 */
package app.dislike2

import dislike.DislikeSurveyElement

internal class EmptySurveyPresenter : DislikeSurveyPresenter {
    override fun bindElement(dislikeSurveyElement: DislikeSurveyElement) { }
    override fun onAttachedToWindow() { }
    override fun onDetachedFromWindow() { }
    override fun onElementSelected(dislikeElement: DislikeSurveyElement) { }
    override fun onElementDeselected(dislikeElement: DislikeSurveyElement) { }
}
