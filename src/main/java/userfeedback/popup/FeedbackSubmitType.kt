/*
 * Names each action the feedback popup can submit; PopupPresenter.onSubmit handles every value.
 */
package userfeedback.popup

enum class FeedbackSubmitType {
    SUBMIT_POSITIVE_FEEDBACK,
    SUBMIT_NEGATIVE_FEEDBACK,
    SUBMIT_EMPTY_DISLIKE_SURVEY,
    SUBMIT_DISLIKE_SURVEY,
    SUBMIT_DISLIKE_SURVEY_WITH_FREE_TEXT,
    SUBMIT_WRITE_A_REVIEW,
}
