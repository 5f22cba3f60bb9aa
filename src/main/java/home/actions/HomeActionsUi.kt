/*
 * The view-side operations the presenter drives. HomeActionsViewBinder maps each one onto view
 * visibility.
 */
package home.actions

internal interface HomeActionsUi {
    fun setActionsVisible(areActionsVisible: Boolean)
    fun setTrackableContentVisible(isTrackableContent: Boolean)
    fun setFavoriteButtonState(isFavorite: Boolean)
}
