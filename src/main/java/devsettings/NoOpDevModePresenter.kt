package devsettings

/**
 * DevModeCardView's presenter in layout previews (edit mode): does nothing.
 */
class NoOpDevModePresenter : DevModePresenter {
    override fun onAttached() {}
    override fun onDetached() {}
    override fun onTap() {}
    override fun onPasswordEntered(password: String) {}
}
