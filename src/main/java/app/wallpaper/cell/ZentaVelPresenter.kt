/*
 * Binds one ZentaVelViewModel to a CellView, looking up the wallpaper by contentIds[position].
 * Full-version and theme listeners are added on attach and removed on detach, so updates reach the
 * view only while it is attached. Attach therefore re-applies the overlay, background and
 * thumbnail to catch up on changes made while detached.
 */
package app.wallpaper.cell

import android.app.Activity
import app.analytics.WallpaperEventTracker
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import data.wallpaper.WallpaperRepository
import fullversion.FullVersionManager
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

/**
 * Loads the thumbnail, shows the overlay for market availability 2 or 3 unless the full version is
 * unlocked, and opens the list on click.
 */
internal class ZentaVelPresenter(
    internal val view: CellView,
    internal val fullVersionManager: FullVersionManager,
    internal val eventManager: WallpaperEventTracker,
    internal val stringManager: LocalizedStrings,
    internal val themeManager: ThemeResourcesProvider,
    internal val wallpaperListViewManager: WallpaperStack,
    internal val wallpaperRepository: WallpaperRepository
) : CellUserAction {

    /**
     * Stays null until setViewModel is called. onCardClick asserts it is set, while attach and
     * updateVisibility treat null as no wallpaper.
     */
    private var viewModel: ZentaVelViewModel? = null
    /**
     * Each listener is kept as a single instance, so removeListener receives the same object that
     * addListener registered.
     */
    private val fullVersionListener = FullVersionListener(this)
    private val themeListener = ThemeListener(this)

    //region - User Action

    override fun onCardClick(activity: Activity) {
        val viewModel = viewModel!!
        val categoryKey = wallpaperRepository.getCategory(viewModel.wallpaperCategoryId).nameKey
        val contentIds = viewModel.contentIds
        val startingPosition = viewModel.position
        // With contentIds [a, b, c] and position 1, b is tracked and the page opens at index 1
        // over all three ids. A title that fails to resolve becomes an empty string.
        val contentId = contentIds[startingPosition]
        eventManager.onDiscoverWallpaperClicked(contentId)
        val wallpaperViewModel = WallpaperListPage(
            startingPosition,
            contentIds,
            stringManager.resolveKey(categoryKey).orEmpty()
        )
        wallpaperListViewManager.push(wallpaperViewModel)
    }

    //endregion

    //region - CellUserAction

    override fun setViewModel(viewModel: ZentaVelViewModel) {
        // Rebinding a model equal to the current one skips the lookup and the view updates.
        if (this.viewModel == viewModel) {
            return
        }
        this.viewModel = viewModel

        val contentId = viewModel.contentIds[viewModel.position]
        val wallpaper = wallpaperRepository.getWallpaper(contentId)
        view.setContentId(wallpaper?.contentId)
        updateVisibility()
    }

    override fun onAttachedToWindow() {
        fullVersionManager.addListener(fullVersionListener)
        themeManager.addListener(themeListener)

        updateVisibility()
        view.setCardBackgroundColor(themeManager.currentResources.cardBackground)

        val vm = viewModel
        val wallpaper = if (vm == null) null else wallpaperRepository.getWallpaper(vm.contentIds[vm.position])
        view.setContentId(wallpaper?.contentId)
    }

    override fun onDetachedFromWindow() {
        fullVersionManager.removeListener(fullVersionListener)
        themeManager.removeListener(themeListener)
    }

    //endregion

    //region - Listeners

    fun updateVisibility() {
        val visible = if (fullVersionManager.isFullVersionUnlocked()) {
            false
        } else {
            val vm = viewModel
            // A null view model, or a wallpaper missing from the repository, falls to the else
            // branch and hides the overlay. For example, availability 3 shows it and 1 hides it.
            val contentId = if (vm == null) null else wallpaperRepository.getWallpaper(vm.contentIds[vm.position])
            // Only availabilities 2 and 3 show the overlay
            when (contentId?.marketAvailability) {
                2, 3 -> true
                else -> false
            }
        }

        view.setVisible(visible)
    }

    //endregion
}
