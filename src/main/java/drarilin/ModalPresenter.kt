package drarilin

/**
 * Presenter của DrariLinFailView, xử lý các sự kiện vòng đời của view và các sự kiện đóng modal.
 */
internal interface ModalPresenter {
    /**
     * Each onAttachedToWindow call is expected to be matched by an onDetachedFromWindow call.
     */
    fun onDismissClicked()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onBackPressed()
}
