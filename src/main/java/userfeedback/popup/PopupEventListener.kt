/*
 * Popup events: PopupPresenter acts on them and NoOpPopupEventListener ignores them.
 */
package userfeedback.popup

interface PopupEventListener {
    fun onRemindLater(isGoodFeedback: Boolean)
    fun onSubmit(type: FeedbackSubmitType, message: String?)
    fun onDontAskAgain()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
