package content

/**
 * A wallpaper category; [nameKey] is resolved through LocalizedStrings.resolveKey.
 */
data class WallpaperCategoryItem(
    val id: String,
    val nameKey: String,
)
