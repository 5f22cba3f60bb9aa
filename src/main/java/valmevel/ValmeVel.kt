package valmevel

/**
 * A battery watcher with the ids of its wallpaper categories, its market availability (1 free,
 * 2 full version, 3 full version or reward ad) and the ids of its video and image files.
 */
data class ValmeVel(
    val id: String,
    val wallpaperCategoryIds: List<String>,
    val marketAvailability: Int,
    val videoMwmFileId: String,
    val imageFrame0MwmFileId: String,
    val imageFrame50PercentMwmFileId: String,
)
