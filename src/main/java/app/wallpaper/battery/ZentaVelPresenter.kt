/*
 * Drives one wallpaper category cell. It looks up the item at the view model's position and shows
 * its content id. It toggles the overlay by full-version state and market availability, colors the
 * card from the theme and shows the battery percentage. Battery, full-version and theme listeners
 * are registered on window attach and removed on detach, and each calls back into this presenter.
 * A card click logs an event and pushes a list page for the category.
 */
package app.wallpaper.battery

import android.app.Activity
import app.analytics.WallpaperEventTracker
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import drabevan.ValmeVelRepository
import battery.BatteryLevelSource
import data.wallpaper.WallpaperRepository
import fullversion.FullVersionManager
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class ZentaVelPresenter(
    view: CellViewBinder,
    val batteryLevelManager: BatteryLevelSource,
    val valmeVelRepository: ValmeVelRepository,
    val fullVersionManager: FullVersionManager,
    val eventManager: WallpaperEventTracker,
    val stringManager: LocalizedStrings,
    val themeManager: ThemeResourcesProvider,
    val wallpaperListViewManager: WallpaperStack,
    val wallpaperRepository: WallpaperRepository,
): CellUserAction {
    val view: CellView = view
    private var viewModel: WallpaperCategoryCellViewModel? = null
    /**
     * These are held as fields so that the same instances passed to addListener reach
     * removeListener on detach.
     */
    private val valmeVelListener = WatcherChangeListener(this)
    private val themeListener = ThemeChangeListener(this)
    private val batteryListener = BatteryLevelListener(this)
    
    override fun onActivityAttached(context: Activity) {
        // A view model must already be set; with none, the !! throws.
        viewModel!!.run {
            val category = wallpaperRepository.getCategory(wallpaperCategoryId)
            eventManager.onDiscoverWallpaperClicked(contentIds[position])
            // An unresolved name key gives an empty category name.
            stringManager.resolveKey(category.nameKey).orEmpty().let { categoryName ->
                val data = WallpaperListPage(position, contentIds, categoryName)
                wallpaperListViewManager.push(data)
            }
        }
    }

    override fun onViewModelSet(viewModel: WallpaperCategoryCellViewModel) {
        // Rebinding an equal view model skips the lookups and view updates.
        if (this.viewModel == viewModel) return
        this.viewModel = viewModel
        // When no item is found, null is passed to the view as the content id.
        valmeVelRepository.getValmeVel(viewModel.contentIds[viewModel.position])?.id.also { id ->
            view.setContentId(id)
        }
        updateValmeVelVisibility()
    }

    /**
     * Display state is refreshed after registering because changes made while detached were not
     * observed.
     */
    override fun onAttachedToWindow() {
        batteryLevelManager.addListener(batteryListener)
        fullVersionManager.addListener(valmeVelListener)
        themeManager.addListener(themeListener)
        updateValmeVelVisibility()
        themeManager.getCurrentResources().cardColor.let(view::setCardColor)

        val contentId = viewModel?.run { valmeVelRepository.getValmeVel(contentIds[position]) }
        view.setContentId(contentId?.id)

        view.setBatteryLevelText((batteryLevelManager.getLevel() * 100).toInt())
    }

    override fun onDetachedFromWindow() {
        batteryLevelManager.removeListener(batteryListener)
        fullVersionManager.removeListener(valmeVelListener)
        themeManager.removeListener(themeListener)
    }

    internal fun updateValmeVelVisibility() {
        // An unlocked full version hides the overlay without any lookup: wallpaper stays null,
        // availability is null and neither comparison matches.
        val wallpaper = if (fullVersionManager.isFullVersionUnlocked()) null else {
            viewModel?.run { valmeVelRepository.getValmeVel(contentIds[position]) }
        }

        wallpaper?.marketAvailability.let { availability ->
            view.setValmeVelVisible(availability == 2 || availability == 3)
        }
    }
}
