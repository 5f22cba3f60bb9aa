package permission.overlay

/**
 * PermissionOverlayModalView's presenter in layout previews (edit mode): does nothing.
 */
internal class EditModePresenter : ModalPresenter {
    override fun refresh() {}
    override fun onRetry() {}
    override fun onPermissionRequested() {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
