package app.reward

import data.wallpaper.WallpaperRepository

/**
 * Refreshes the gift wallpaper list of [RewardPresenter] when the repository state changes.
 */
internal class WallpaperChangeListener(
    private val owner: RewardPresenter,
) : WallpaperRepository.WallpaperRepositoryListener {

    override fun onContentChanged() {
        // Ignored
    }

    /**
     * The new state may be the one that showGiftWallpaper requires before pushing.
     */
    override fun onStateChanged() {
        owner.showGiftWallpaper()
    }
}
