package drarilin

/** Không làm gì cả. Dùng cho chế độ xem trước */
internal class NoOpModalPresenter : ModalPresenter {
    /**
     * Every callback is empty, so a preview never touches the app graph.
     */
    override fun onDismissClicked() {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}

    override fun onBackPressed() {}
}
