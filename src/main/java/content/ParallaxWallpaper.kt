package content

/**
 * A parallax wallpaper: [zipFileId] is the layer package, [webpFileId] the small preview image.
 */
class ParallaxWallpaper(
    contentId: String,
    name: String,
    categoryIds: List<String>,
    marketAvailability: Int,
    val zipFileId: String,
    val webpFileId: String,
) : ContentItem(contentId, name, categoryIds, marketAvailability)
