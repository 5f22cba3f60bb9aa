/*
 * Drives the home action buttons for the currently shown content key. It controls the favorite
 * button state, the first button (shown only for wallpapers) and the whole bar, which is hidden in
 * fullscreen. Listeners are registered in onAttachedToWindow and removed in onDetachedFromWindow,
 * so listener updates reach the view only while it is attached. Attaching also runs updateUi,
 * which picks up changes made while the view was detached.
 */
package home.actions

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import drabevan.ValmeVelRepository
import app.hometab.HomeTabState
import data.wallpaper.WallpaperRepository
import visibility.VisibleState
import observable.bools.BoolObservable
import wallpaper.recents.RecentWallpapers

internal class HomeActionsPresenter(
    val view: HomeActionsUi,
    private val adsInterstitialManager: PromptController,
    private val valmeVelRepository: ValmeVelRepository,
    private val eventManager: WallpaperEventTracker,
    val favoriteManager: RecentWallpapers,
    private val homeClockManager: VisibleState,
    val homeFullscreenManager: BoolObservable,
    private val mainActivityDisplayedContentManager: HomeTabState,
    private val wallpaperRepository: WallpaperRepository
) : HomeActionsController {
    /**
     * Read by FavoriteChangeListener. Null means no content is selected, which shows the favorite
     * button as not favorite and hides the first button.
     */
    var contentKey: String? = null
        private set
    /**
     * These listeners are kept as fields so the same instances can be removed on detach.
     */
    private val favoriteChangeListener: RecentWallpapers.Listener = FavoriteChangeListener(this)
    private val fullscreenChangeListener: BoolObservable.Listener = FullscreenChangeListener(this)

    override fun setContentKey(contentKey: String?) {
        // An equal key, including null to null, skips updateUi entirely. Re-setting the same key
        // therefore never rechecks the repositories.
        if (this.contentKey == contentKey) {
            return
        }
        this.contentKey = contentKey
        updateUi()
    }

    override fun onInfoClicked() {
        val currentInfoVisible = homeClockManager.isVisible
        homeClockManager.isVisible = !currentInfoVisible

        // The !! throws a NullPointerException when no tab is selected. In that case the clock has
        // already been toggled but no event is logged and no prompt check runs.
        eventManager.onWallpaperClockToggled(mainActivityDisplayedContentManager.selectedTab!!)
        adsInterstitialManager.shouldPrompt()
    }

    override fun toggleFavorite() {
        // Callers must set a non-null contentKey first. Otherwise the !! throws before anything
        // changes.
        val contentKey = this.contentKey!!
        val isFavorite = favoriteManager.contains(contentKey)
        // Pressed on key "a" when it is absent, this calls touch and logs a like; pressed again,
        // it removes the key and logs an unlike. The view is not updated here; only
        // favoriteChangeListener or a later updateUi refreshes it.
        if (isFavorite) {
            favoriteManager.remove(contentKey)
            eventManager.onWallpaperUnliked(contentKey)
        } else {
            favoriteManager.touch(contentKey)
            eventManager.onWallpaperLiked(contentKey)
        }
        adsInterstitialManager.shouldPrompt()
    }

    private fun updateUi() {
        val currentKey = contentKey
        val isFavorite = if (currentKey == null) false else favoriteManager.contains(currentKey)
        view.setFavoriteButtonState(isFavorite)

        // Only wallpapers show this action; battery watchers hide it and any other content is rejected.
        var isTrackable = false
        // Wallpapers are checked first, so a key known to both repositories counts as trackable. A
        // key known to neither throws from setContentKey or onAttachedToWindow after the favorite
        // state has already been pushed to the view.
        contentKey?.let { key ->
            val isWallpaper = wallpaperRepository.hasWallpaper(key)
            val isValmeVel = valmeVelRepository.hasWatcher(key)
            isTrackable = when {
                isWallpaper -> true
                isValmeVel -> false
                else -> throw IllegalArgumentException("Content type should be a Battery Watcher or a Wallpaper.")
            }
        }
        view.setTrackableContentVisible(isTrackableContent = isTrackable)

        view.setActionsVisible(!homeFullscreenManager.getValue())
    }

    /**
     * Listeners are added before the refresh, so no change slips in between the snapshot and the
     * subscription.
     */
    override fun onAttachedToWindow() {
        favoriteManager.addListener(favoriteChangeListener)
        homeFullscreenManager.addListener(fullscreenChangeListener)
        updateUi()
    }

    override fun onDetachedFromWindow() {
        favoriteManager.removeListener(favoriteChangeListener)
        homeFullscreenManager.removeListener(fullscreenChangeListener)
    }
}
