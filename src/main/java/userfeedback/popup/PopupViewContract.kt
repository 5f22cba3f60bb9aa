/*
 * What PopupPresenter needs from the popup: state changes, closing, and the survey's free text and
 * selected reasons.
 */
package userfeedback.popup

interface PopupViewContract {
    fun showThankYou()
    fun showDislikeSurvey()
    fun showWriteReview()
    fun hideFeedbackButtons()
    fun hideDislikeSurvey()
    fun closeActivity()
    val freeText: String
    val selectedDislikeReasons: List<String>
}
