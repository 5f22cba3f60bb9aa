/*
 * Parsed battery_watchers entry: ids, availability code and three file ids, empty when absent.
 */
package app.wallpaper.data

data class ValmeVel(
    val id: String,
    val wallpaperCategoryIds: List<String>,
    val marketAvailability: Int,
    val videoMwmFileId: String,
    val imageFrame0MwmFileId: String,
    val imageFrame50PercentMwmFileId: String
)
