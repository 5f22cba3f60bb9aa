/*
 * A controller that ignores every call. The factory returns it in edit mode, so the view can
 * render without the presenter's dependencies.
 */
package home.actions

internal class NoOpHomeActionsController : HomeActionsController {
    override fun setContentKey(contentKey: String?) = Unit
    override fun onInfoClicked() = Unit
    override fun toggleFavorite() = Unit
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
