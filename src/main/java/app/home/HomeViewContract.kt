/*
 * The home screen's view side as HomePresenter sees it; HomeViewAdapter implements it on a
 * HomeView.
 */
package app.home

import androidx.annotation.IntRange

internal interface HomeViewContract {
    fun setVisible(visible: Boolean)
    fun setItems(items: ArrayList<Any>)
    fun showFirstPage()
    fun setFooterVisible(visible: Boolean)
    /**
     * Used as an index into the presenter's content list, so it must never be negative.
     */
    @IntRange(from = 0)
    fun getCurrentPage(): Int

    fun openSetWallpaper()
    fun updateActionState(actionType: HomeActionType)
    fun openUnsetWallpaper()
}
