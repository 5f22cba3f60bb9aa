package content

/**
 * A video wallpaper: the mp4 and its two jpg frames, as file-service ids.
 */
class StandardWallpaper(
    contentId: String,
    name: String,
    categoryIds: List<String>,
    marketAvailability: Int,
    val videoFileId: String,
    val previewFileId: String,
    val frame0FileId: String,
) : ContentItem(contentId, name, categoryIds, marketAvailability)
