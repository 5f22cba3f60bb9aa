/*
 * Drives one battery cell. It keeps the selected view model, resolves its entry through
 * ValmeVelRepository to a content id, and decides whether the teaser content is visible. Between
 * onAttachedToWindow and onDetachedFromWindow it follows battery, full-version and theme changes
 * through three listener objects that call back into its public view and managers. A card click
 * ends in onBindActivity, which pushes a wallpaper list page for the selected entry, so
 * onViewModelChanged must have run before any click.
 */
package app.valmevel

import android.app.Activity
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import battery.BatteryLevelSource
import drabevan.ValmeVelRepository
import com.ralvalor.wallpaper.R
import fullversion.FullVersionManager
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

internal class ValmeVelPresenter(
    val view: ValmeVelCellView,
    val batteryLevelManager: BatteryLevelSource,
    val valmeVelRepository: ValmeVelRepository,
    val fullVersionManager: FullVersionManager,
    val stringManager: LocalizedStrings,
    val themeManager: ThemeResourcesProvider,
    val wallpaperListViewManager: WallpaperStack
) : ValmeVelUserAction {

    /**
     * Each listener is created once, so the instance added on attach is the same one removed on
     * detach.
     */
    private val batteryLevelListener = BatteryLevelListener(this)

    private val fullVersionListener = FullVersionListener(this)

    private val themeListener = ThemeListener(this)

    /**
     * Null until the first onViewModelChanged. updateVisibility and onAttachedToWindow treat null
     * as no entry, while onBindActivity fails on it.
     */
    private var selectedViewModel: ValmeVelViewModel? = null

    override fun onBindActivity(activity: Activity) {
        val viewModel = selectedViewModel!!
        // The page gets the selected index, the whole id list and the localized list title.
        wallpaperListViewManager.push(
            WallpaperListPage(
                viewModel.selectedIndex,
                viewModel.valmeVelIds,
                stringManager.getString(R.string.battery_watchers_list_title)
            )
        )
    }

    override fun onViewModelChanged(viewModel: ValmeVelViewModel) {

        // == uses ValmeVelViewModel's equals, so rebinding the same instance skips the repository
        // lookup and setContentId.
        if (this.selectedViewModel == viewModel) {
            return
        }

        // Visibility is not recomputed here; it follows the new model on the next attach or
        // full-version change.
        this.selectedViewModel = viewModel

        // Throws if selectedIndex is outside valmeVelIds. An unknown id yields a null
        // content id.
        val valmeVelId = viewModel.valmeVelIds[viewModel.selectedIndex]
        val contentId = valmeVelRepository.getValmeVel(valmeVelId)?.id
        view.setContentId(contentId)
    }

    fun updateVisibility() {
        // Stays false whenever the full version is unlocked, no model is selected, or the
        // repository has no entry for the id.
        var isTeaser = false

        if (!fullVersionManager.isFullVersionUnlocked()) {
            val viewModel = selectedViewModel

            val valmeVel = if (viewModel == null) {
                null
            } else {
                // An out-of-range selectedIndex throws here, just as it does in
                // onViewModelChanged.
                val valmeVelId = viewModel.valmeVelIds[viewModel.selectedIndex]
                valmeVelRepository.getValmeVel(valmeVelId)
            }

            // Without the full version, only market availability 2 or 3 shows the indicator
            isTeaser = if (valmeVel != null) {
                valmeVel.marketAvailability == 2
                        || valmeVel.marketAvailability == 3
            } else {
                false
            }
        }

        view.setVisible(isTeaser)
    }

    override fun onAttachedToWindow() {
        batteryLevelManager.addListener(batteryLevelListener)
        fullVersionManager.addListener(fullVersionListener)
        themeManager.addListener(themeListener)

        // Current state is applied right after registering, so the cell is filled even if no
        // listener fires later; for example, a battery level of 0.42 shows as 42.
        updateVisibility()
        view.setCardBackgroundColor(themeManager.getCurrentResources().cardBackgroundColor)

        val viewModel = selectedViewModel
        val valmeVel = if (viewModel == null) {
            null
        } else {
            val valmeVelId = viewModel.valmeVelIds[viewModel.selectedIndex]
            valmeVelRepository.getValmeVel(valmeVelId)
        }

        view.setContentId(valmeVel?.id)
        view.setBatteryLevel((batteryLevelManager.getLevel() * 100).toInt())
    }

    /**
     * Unregisters the same instances that onAttachedToWindow added.
     */
    override fun onDetachedFromWindow() {
        batteryLevelManager.removeListener(batteryLevelListener)
        fullVersionManager.removeListener(fullVersionListener)
        themeManager.removeListener(themeListener)
    }
}
