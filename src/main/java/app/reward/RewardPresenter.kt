/*
 * Drives the reward view from the unlock manager and the wallpaper repository. Listeners are
 * registered only between attach and detach, and attach also pushes the current visibility, id and
 * gift list at once, so the view is correct before any callback arrives. showGiftWallpaper is the
 * shared step, run from attach and from both listeners.
 */
package app.reward

import data.wallpaper.WallpaperRepository
import wallpaper4.WallpaperUnlocks
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

/**
 * Keeps a [RewardViewPort] in sync with the current reward and pushes a wallpaper list
 * that starts with the reward wallpaper.
 */
class RewardPresenter(
    listener: RewardViewBinder,
    val rewardManager: WallpaperUnlocks,
    private val wallpaperRepository: WallpaperRepository,
    private val wallpaperListViewManager: WallpaperStack,
) : RewardLifecycle {

    val listener: RewardViewPort = listener
    private val rewardChangeListener = RewardChangeListener(this)
    private val wallpaperChangeListener = WallpaperChangeListener(this)

    override fun onAttachedToWindow() {
        rewardManager.addListener(rewardChangeListener)
        wallpaperRepository.addListener(wallpaperChangeListener)

        listener.setVisible(rewardManager.getCurrentId() != null)
        listener.setContentId(rewardManager.getCurrentId())

        showGiftWallpaper()
    }

    override fun onDetachedFromWindow() {
        rewardManager.removeListener(rewardChangeListener)
        wallpaperRepository.removeListener(wallpaperChangeListener)
    }

    override fun refresh() {
        rewardManager.markCurrentAsDisplayed()
    }

    override fun reset() {
        rewardManager.markCurrentAsDisplayed()
    }

    fun showGiftWallpaper() {
        // Needs repository state 3 and a current reward, otherwise it returns; later state or
        // reward callbacks retry it.
        if (wallpaperRepository.getState() != 3) return

        val rewardId = rewardManager.getCurrentId() ?: return
        val remainingWallpaperIds = wallpaperRepository.getWallpaperIds().filterNot { it == rewardId }
        // The reward leads and is removed from the rest so it appears once, e.g. reward b over ids
        // [a, b, c] gives [b, a, c].
        val allIds = mutableListOf(rewardId).apply { addAll(remainingWallpaperIds) }
        val page = WallpaperListPage(
                index = 0,
                contentIds = allIds,
                title = "Gift!",
        )
        wallpaperListViewManager.push(page)
    }

}
