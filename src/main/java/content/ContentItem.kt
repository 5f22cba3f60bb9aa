package content

/**
 * A catalog wallpaper as the app uses it, built by data.wallpaper.WallpaperRepositoryImpl from the
 * parsed app.wallpaper.data.Wallpaper. marketAvailability keeps the catalog code: 1 free,
 * 2 full version required, 3 full version or reward ad required.
 */
sealed class ContentItem(
    val contentId: String,
    val name: String,
    val categoryIds: List<String>,
    val marketAvailability: Int,
)
