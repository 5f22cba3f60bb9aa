/*
 * Builds the Gravity grid from the wallpaper repository and shows or hides the view from page and
 * wallpaper stack state. onAttachedToWindow registers three listeners, sets the first visibility
 * and fills the list. onDetachedFromWindow removes the same listener instances, so the two calls
 * must be paired. Scroll offsets from the view are written to the shared scroll value.
 */
package app.solbeto

import drawermenu.MenuEntry
import app.navigation.PageNavigator
import app.state.ObservableInt
import app.theme.preview.ThemePreviewViewModel
import data.wallpaper.WallpaperRepository
import zentavel.SolbeToZentaVelViewModel
import wallpaper.list.WallpaperStack
import content.ParallaxWallpaper
import content.UnityWallpaperSource

/**
 * Mediator between the UI and data layer for the Gravity view.
 *
 * The presenter observes the underlying data layer to hide the UI if needed.
 *
 * The View can send events to the presenter.
 *
 *               events
 *      View       -->   Presenter
 *                  <--
 *                    state
 */
class GravityPresenter(
        val view: SolbeToUi,
        private val solbeToScrollManager: ObservableInt,
        val mainActivityPageCurrentManager: PageNavigator,
        val wallpaperListViewManager: WallpaperStack,
        val wallpaperRepository: WallpaperRepository) : SolbeToCallbacks {

    private val pageListener = GravityPageListener(this)

    private val wallpaperListListener = GravityWallpaperListListener(this)

    private val repositoryListener = GravityRepositoryListener(this)

    override fun onPageScrolled(position: Int) {
        solbeToScrollManager.setValue(position)
    }

    /**
     * Updates the list of wallpapers.
     */
    fun updateWallpapers() {
        // The theme preview is always the first item, even when no wallpaper follows.
        val result = ArrayList<Any>()
        result += ThemePreviewViewModel()

        // Wallpaper cells are added only when the repository state equals 3. Otherwise the view
        // gets just the preview item.
        if (wallpaperRepository.getState() == 3) {
            // Each moveToFront puts its id at index 0, so the fixed ids end up in reverse of the
            // order listed, and ids not present are skipped. For example, [A, B, C] with
            // moveToFront(C) then moveToFront(A) gives [A, C, B].
            var wallpaperIds = wallpaperRepository.getWallpaperIds()
                    .filter {
                        val wallpaper = wallpaperRepository.getWallpaper(it)
                        wallpaper is ParallaxWallpaper
                        || (wallpaper is UnityWallpaperSource
                                && it != "43629442-5efb-11eb-ae93-0242ac130002")
                    }
                    .moveToFront("be43f7d8-5c9d-11eb-ae93-0242ac130002")
                    .moveToFront("1097ac30-5a61-11eb-ae93-0242ac130002")
                    .moveToFront("7ff68966-566a-11eb-ae93-0242ac130002")
                    .moveToFront("259f0056-5aa7-11eb-ae93-0242ac130002")
                    .moveToFront("4a940e30-a73a-11eb-bcbc-0242ac130002")
                    .moveToFront("c8404b6e-a780-11eb-bcbc-0242ac130002")
                    .moveToFront("be43e874-5c9d-11eb-ae93-0242ac130002")
                    .moveToFront("46e5eda0-5bde-11eb-ae93-0242ac130002")
                    .moveToFront("195346de-656c-11eb-ae93-0242ac130002")
                    .moveToFront("375910b2-6d34-11eb-9439-0242ac130002")
                    .moveToFront("3c82cd76-6d34-11eb-9439-0242ac130002")

            // Move these ids to the end of the list.
            if (wallpaperIds.contains("5e26b738-5d9b-11eb-ae93-0242ac130002")) {
                // Both ids are moved behind everything else, and the one handled second ends up
                // last. For example, [P, Q, R, S] with P and then R moved gives [Q, S, P, R].
                val newList = wallpaperIds.toMutableList()
                newList.remove("5e26b738-5d9b-11eb-ae93-0242ac130002")
                newList.add("5e26b738-5d9b-11eb-ae93-0242ac130002")
                wallpaperIds = newList
            }
            if (wallpaperIds.contains("4817e282-5d9b-11eb-ae93-0242ac130002")) {
                val newList = wallpaperIds.toMutableList()
                newList.remove("4817e282-5d9b-11eb-ae93-0242ac130002")
                newList.add("4817e282-5d9b-11eb-ae93-0242ac130002")
                wallpaperIds = newList
            }

            // One view model per id, each given the whole ordered list plus its own index.
            wallpaperIds.forEachIndexed { index, _ ->
                result += SolbeToZentaVelViewModel(
                        wallpaperIds,
                        index
                )
            }
        }
        view.setWallpapers(result)
    }


    /**
     * Returns the receiver unchanged when the id is absent. Otherwise it returns a new list with
     * the first occurrence removed and reinserted at index 0.
     */
    fun List<String>.moveToFront(elementId: String): List<String> =
            if (!contains(elementId)) {
                this
            } else {
                val newList = toMutableList()
                newList.remove(elementId)
                newList.add(0, elementId)
                newList
            }

    /**
     * Triggered when the Gravity view is attached.
     */
    override fun onAttachedToWindow() {
        // Listeners are registered before the first visibility and list are set, so no change
        // after attach goes unobserved.
        mainActivityPageCurrentManager.addListener(pageListener)
        wallpaperListViewManager.addListener(wallpaperListListener)
        wallpaperRepository.addListener(repositoryListener)

        // Visible only while no wallpaper list page is on the stack and the current page is
        // GRAVITY; the page and stack listeners apply this same test.
        view.setVisible(wallpaperListViewManager.peek() == null
                                && mainActivityPageCurrentManager.getPage() == MenuEntry.GRAVITY)

        updateWallpapers()
    }

    /**
     * Triggered when the Gravity view is detached.
     */
    override fun onDetachedFromWindow() {
        mainActivityPageCurrentManager.removeListener(pageListener)
        wallpaperListViewManager.removeListener(wallpaperListListener)
        wallpaperRepository.removeListener(repositoryListener)
    }
}
