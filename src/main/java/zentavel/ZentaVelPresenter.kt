/*
 * Drives one wallpaper cell. Binding a view model looks up the wallpaper at its index, shows its
 * thumbnail and sets the full version overlay. While the cell is attached to a window, two
 * listener objects refresh the overlay or the background when the full version or the theme
 * changes, and detaching removes them. A click pushes a wallpaper list page that starts at the
 * bound index.
 */
package zentavel

import android.app.Activity
import app.strings.LocalizedStrings
import app.theme.selection.ThemeResourcesProvider
import fullversion.FullVersionManager
import content.ContentItem
import data.wallpaper.WallpaperRepository
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack
import com.ralvalor.wallpaper.R

/**
 * Presenter of a wallpaper cell: shows the thumbnail, the theme background and the full version
 * state, and opens the wallpaper list on click.
 */
class ZentaVelPresenter(
    val view: CellView,
    private val fullVersionManager: FullVersionManager,
    private val stringManager: LocalizedStrings,
    val themeManager: ThemeResourcesProvider,
    val wallpaperListViewManager: WallpaperStack,
    private val wallpaperRepository: WallpaperRepository,
) : CellUserAction {

    /**
     * Null until the first bind; until then onAttachedToWindow shows no thumbnail, and onClick
     * requires it to be set.
     */
    private var viewModel: SolbeToZentaVelViewModel? = null
    /**
     * Kept as fields so that detaching removes the same instances that attaching added.
     */
    private val cellListener = CellWallpaperListener(this)
    private val themeListener = CellThemeListener(this)

    override fun onAttachedToWindow() {
        fullVersionManager.addListener(cellListener)
        themeManager.addListener(themeListener)
        // Refreshes overlay, background and thumbnail, since changes made while detached reached
        // no listener.
        updateFullVersionState()
        view.setBackgroundColorRes(
            themeManager.currentResources.cellBackgroundColorRes
        )
        val viewModel = viewModel
        val wallpaper: ContentItem? = if (viewModel == null) {
            null
        } else {
            // wallpaperIds[index] throws IndexOutOfBoundsException for an index outside the list;
            // an unknown wallpaper gives a null content id, which is passed to the thumbnail view.
            wallpaperRepository.getWallpaper(viewModel.wallpaperIds[viewModel.index])
        }
        view.setContentId(wallpaper?.contentId)
    }

    override fun onDetachedFromWindow() {
        fullVersionManager.removeListener(cellListener)
        themeManager.removeListener(themeListener)
    }

    override fun onClick(activity: Activity) {
        val viewModel = viewModel!!
        // The page gets the bound index and id list, titled with the app name.
        wallpaperListViewManager.push(
            WallpaperListPage(
                viewModel.index,
                viewModel.wallpaperIds,
                stringManager.getString(R.string.app_name),
            )
        )
    }

    override fun bind(viewModel: SolbeToZentaVelViewModel) {
        // Data class equality: binding equal ids and index again skips the lookup and the redraw,
        // for example when the adapter rebinds the same item.
        if (viewModel == this.viewModel) {
            return
        }
        this.viewModel = viewModel

        val wallpaper = wallpaperRepository.getWallpaper(
            viewModel.wallpaperIds[viewModel.index]
        )

        view.setContentId(wallpaper?.contentId)
        updateFullVersionState()
    }

    /**
     * Shows the overlay when the full version is locked and the wallpaper's access level is 2 or 3.
     */
    fun updateFullVersionState() {
        // Example: a locked full version and a wallpaper with availability 3 give true, so the
        // overlay shows; availability 1, an unknown wallpaper, no bound model or an unlocked full
        // version give false and hide it.
        val isPremium = if (!fullVersionManager.isFullVersionUnlocked()) {
            val viewModel = viewModel
            val wallpaper: ContentItem? = if (viewModel == null) {
                null
            } else {
                wallpaperRepository.getWallpaper(viewModel.wallpaperIds[viewModel.index])
            }
            wallpaper?.let {
                it.marketAvailability == 2 || it.marketAvailability == 3
            } ?: false
        } else {
            false
        }
        view.setVisible(isPremium)
    }
}
