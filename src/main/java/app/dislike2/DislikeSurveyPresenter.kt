/*
 * Receives a survey row's binding, window attach and detach, and checkbox selection events,
 * forwarded by DislikeItemView.
 */
package app.dislike2

import dislike.DislikeSurveyElement

interface DislikeSurveyPresenter {
    fun onElementSelected(dislikeElement: DislikeSurveyElement)
    fun bindElement(dislikeSurveyElement: DislikeSurveyElement)
    fun onElementDeselected(dislikeElement: DislikeSurveyElement)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
