/*
 * Presenter for the profile favorites row. It holds the row's model, shows the current favorite's
 * thumbnail, and sets the row's visibility flag from the full-version state and the item's market
 * availability. The current id is contentIds[index]. Full-version changes reach it through
 * FullVersionListener, which is registered only while attached. Opening the list pushes a
 * favorites page that starts at the model's index.
 */
package profilefavorite

import android.app.Activity
import valmevel.ValmeVel
import drabevan.ValmeVelRepository
import com.ralvalor.wallpaper.R
import data.wallpaper.WallpaperRepository
import fullversion.FullVersionManager
import app.strings.LocalizedStrings
import content.ContentItem
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class ProfileFavoriteRowPresenter(
    val view: ProfileFavoriteRowViewContract,
    val valmeVelRepository: ValmeVelRepository,
    val fullVersionManager: FullVersionManager,
    val stringManager: LocalizedStrings,
    val wallpaperListViewManager: WallpaperStack,
    val wallpaperRepository: WallpaperRepository
) : ProfileFavoriteRowUserAction {

    /**
     * Kept as one instance so removeListener receives the same object that addListener was given.
     */
    private val fullVersionListener = FullVersionListener(presenter = this)

    /**
     * Stays null until the first setRowViewModel call.
     */
    private var viewModel: ProfileFavoriteRowViewModel? = null

    fun getCurrentContentId(): String? {
        val viewModel = viewModel ?: return null

        // index must lie within contentIds; for example, ids [a, b] with index 1 give b, and index
        // 2 throws.
        return viewModel.contentIds[viewModel.index]
    }

    fun updateVisibility() {
        // An unlocked full version always hides it.
        val shouldDisplay = if (fullVersionManager.isFullVersionUnlocked()) {
            false
        } else {
            // A watcher entry takes precedence over a wallpaper with the same id.
            val valmeVel: ValmeVel? = getCurrentContentId()?.let { contentId ->
                if (valmeVelRepository.hasWatcher(valmeVelId = contentId)) {
                    valmeVelRepository.getValmeVel(valmeVelId = contentId)
                } else {
                    null
                }
            }

            if (valmeVel != null) {
                val marketAvailability = valmeVel.marketAvailability
                // Only availability values 2 and 3 show it; any other value hides it.
                marketAvailability == 2 || marketAvailability == 3
            } else {
                val wallpaper: ContentItem? = getCurrentContentId()?.let { contentId ->
                    if (wallpaperRepository.hasWallpaper(contentId = contentId)) {
                        wallpaperRepository.getWallpaper(wallpaperId = contentId)
                    } else {
                        null
                    }
                }

                // With no model, or with an id found in neither repository, it is hidden.
                if (wallpaper == null) {
                    false
                } else {
                    val marketAvailability = wallpaper.marketAvailability
                    marketAvailability == 2 || marketAvailability == 3
                }
            }
        }

        // In ProfileFavoriteRowViewImpl this toggles only the title view.
        view.setVisible(visible = shouldDisplay)
    }

    override fun setRowViewModel(profileFavoriteRowCellViewModel: ProfileFavoriteRowViewModel) {
        // Equal models (same ids and same index) are ignored, so rebinding a row with the same
        // data does no work.
        if (this.viewModel == profileFavoriteRowCellViewModel) {
            return
        }

        this.viewModel = profileFavoriteRowCellViewModel

        // Only the thumbnail follows the new model here; visibility is recomputed on attach and on
        // full-version changes.
        val contentId: String? = getCurrentContentId()

        view.setContentId(contentId)
    }

    override fun openWallpaperList(activity: Activity) {
        // A model must have been set first; otherwise the !! throws.
        val viewModel = viewModel!!

        val title = stringManager.getString(R.string.favorites)

        // The page opens at the same index and id list as the row, titled with the localized
        // favorites string.
        val wallpaperListPage = WallpaperListPage(
            index = viewModel.index,
            contentIds = viewModel.contentIds,
            title = title
        )

        wallpaperListViewManager.push(
            page = wallpaperListPage
        )
    }

    override fun onAttachedToWindow() {
        // The listener is registered before the first visibility check, so later full-version
        // changes are also picked up.
        fullVersionManager.addListener(fullVersionListener)

        updateVisibility()

        // The id is sent again on attach; it is null when no model has been set yet.
        val contentId: String? = getCurrentContentId()
        view.setContentId(contentId)
    }

    override fun onDetachedFromWindow() {
        fullVersionManager.removeListener(fullVersionListener)
    }
}
