package feedback

/**
 * Told when the user's answer lets the popup's submit button be used (PopupEnabledCallback).
 */
interface SubmitEnabledListener {
    fun enableSubmit()
}
