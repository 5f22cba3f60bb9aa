package valmevel

/**
 * A battery watcher with the ids of its wallpaper categories, its market availability and the ids
 * of its video and image files.
 */
data class ValmeVel(
    val id: String,
    val wallpaperCategoryIds: List<String>,
    val marketAvailability: MarketAvailability,
    val videoFileId: String,
    val imageFrame0FileId: String,
    val imageFrame50PercentFileId: String,
)
