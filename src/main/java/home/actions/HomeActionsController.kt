/*
 * The calls a home actions view makes into its controller, implemented by HomeActionsPresenter and
 * NoOpHomeActionsController.
 */
package home.actions

internal interface HomeActionsController {
    fun setContentKey(contentKey: String?)
    fun onInfoClicked()
    fun toggleFavorite()
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
