package data.wallpaper

/**
 * Repository state codes (WallpaperRepository.getState, ValmeVelRepository.state).
 */
object LoadableState {
    const val LOADED = 3
}
