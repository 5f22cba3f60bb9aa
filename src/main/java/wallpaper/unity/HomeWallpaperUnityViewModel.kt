package wallpaper.unity

/**
 * View Model for an Unity view.
 *
 * @property wallpaperId The wallpaper ID.
 */
data class HomeWallpaperUnityViewModel(
    val wallpaperId: String,
)
