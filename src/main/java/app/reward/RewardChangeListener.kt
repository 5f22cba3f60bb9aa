/*
 * Mirrors a changed current reward into the presenter's view, hiding it when the id is null, then
 * re-pushes the gift wallpaper list.
 */
package app.reward

import wallpaper4.WallpaperUnlocks

internal class RewardChangeListener(
    private val owner: RewardPresenter,
) : WallpaperUnlocks.WallpaperUnlocksListener {

    override fun onCurrentChanged() {
        with(owner) {
            listener.setVisible(rewardManager.getCurrentId() != null)
            listener.setContentId(rewardManager.getCurrentId())
            showGiftWallpaper()
        }
    }

    override fun onReset() {
        // Ignored
    }
}
