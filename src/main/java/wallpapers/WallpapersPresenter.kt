/*
 * Keeps the Wallpapers tab's visibility and rows in step with three sources: the page navigator,
 * the wallpaper list stack and the wallpaper repository. onAttachedToWindow registers one listener
 * on each source and then pushes the current visibility and rows, so the view is right before any
 * callback arrives. onDetachedFromWindow removes those same listener objects, so attach and detach
 * must come in pairs. Page and stack changes only recompute visibility. Repository changes rebuild
 * every row. Scroll offsets go to the shared ObservableInt.
 */
package wallpapers

import app.navigation.PageNavigator
import app.selectionrow.SelectionRowViewModel
import app.state.ObservableInt
import data.wallpaper.LoadableState
import data.wallpaper.WallpaperRepository
import drawermenu.MenuEntry
import fatrepository.WallpapersFatRepository
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack
import wallpapers.categoryrow.WallpapersViewCategoryRow

/**
 * Presenter of the Wallpapers tab: visible on the WALLPAPERS page while no list is open; its rows
 * are the "our selection" row and the catalog's tab_wallpapers category rows.
 */
class WallpapersPresenter(
    val view: WallpapersViewContract,
    private val wallpapersScrollManager: ObservableInt,
    val mainActivityPageCurrentManager: PageNavigator,
    val wallpaperListViewManager: WallpaperStack,
    val wallpaperRepository: WallpaperRepository,
    private val wallpapersFatRepository: WallpapersFatRepository
) : WallpapersUserAction {

    /**
     * Each listener is held in a field, so detach passes removeListener the same object that
     * attach registered.
     */
    private val pageListener = object : PageNavigator.PageListener {
        override fun onPageChanged(page: MenuEntry) = updateVisibility()
        // A reselect scrolls to the top only while the tab is shown. If a list is open on the
        // WALLPAPERS page, reselecting does nothing here.
        override fun onPageReselected() {
            if (isShown()) view.scrollToTop()
        }
    }

    /**
     * Any change to the stack re-checks visibility. The page and operation arguments are ignored.
     */
    private val wallpaperListListener = object : WallpaperStack.StackListener {
        override fun onStackChanged(cleanPage: WallpaperListPage?, operation: WallpaperStack.StackOperation) =
            updateVisibility()
    }

    private val repositoryListener = object : WallpaperRepository.WallpaperRepositoryListener {
        // State and content changes both rebuild the whole row list.
        override fun onStateChanged() = updateRows()
        override fun onContentChanged() = updateRows()
    }

    /**
     * The tab shows only when both conditions hold. For example, on the WALLPAPERS page with a
     * list open, peek() is non-null, so the tab is hidden.
     */
    private fun isShown() = wallpaperListViewManager.peek() == null &&
        mainActivityPageCurrentManager.getPage() == MenuEntry.WALLPAPERS

    private fun updateVisibility() = view.setVisible(isShown())

    /**
     * Category rows are added only once the repository has loaded, since each row reads its
     * category from it.
     */
    fun updateRows() {
        // A new list is built on every call, so a list already handed to the view is never changed
        // afterwards.
        val items = ArrayList<Any>()
        // The selection row is always first, even before loading, so the tab never has zero rows.
        items += SelectionRowViewModel()
        if (wallpaperRepository.getState() == LoadableState.LOADED) {
            // Rows follow the order of wallpaperCategoryIds, not the map's order.
            val tabWallpapers = wallpapersFatRepository.getWallpapersFat().tabWallpapers
            for (wallpaperCategoryId in tabWallpapers.wallpaperCategoryIds) {
                // An id with no map entry still gets a row, with empty content. For example, ids
                // [a, b] with only a mapped give two rows, and b's row is empty.
                val contentIds = tabWallpapers.wallpaperCategoryIdToContentIds[wallpaperCategoryId].orEmpty()
                items += WallpapersViewCategoryRow(wallpaperCategoryId, contentIds)
            }
        }
        view.setItems(items)
    }

    override fun onPageScrolled(position: Int) {
        // Stores the absolute offset in the shared value for its other observers.
        wallpapersScrollManager.setValue(position)
    }

    override fun onAttachedToWindow() {
        mainActivityPageCurrentManager.addListener(pageListener)
        wallpaperListViewManager.addListener(wallpaperListListener)
        wallpaperRepository.addListener(repositoryListener)
        updateVisibility()
        updateRows()
    }

    override fun onDetachedFromWindow() {
        mainActivityPageCurrentManager.removeListener(pageListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
        // Detach leaves the view's rows as they are; the next attach rebuilds them.
        wallpaperRepository.removeListener(repositoryListener)
    }
}
