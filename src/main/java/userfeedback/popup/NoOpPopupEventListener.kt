/*
 * Accepts every popup event and does nothing. PopupPresenterProvider hands it out when the view is
 * in edit mode.
 */
package userfeedback.popup

class NoOpPopupEventListener : PopupEventListener {
    override fun onRemindLater(isGoodFeedback: Boolean) {}

    override fun onSubmit(type: FeedbackSubmitType, text: String?) {}

    override fun onDontAskAgain() {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
