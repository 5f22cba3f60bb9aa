/*
 * One parsed wallpaper; type and marketAvailability hold WallpaperCatalog's int codes, and absent
 * parallax ids are null.
 */
package app.wallpaper.data

data class Wallpaper(
    val id: String,
    val humanReadableName: String,
    val categoryIds: List<String>,
    val type: Int,
    val marketAvailability: Int,
    val videoMwmFileId: String,
    val imageFrame0MwmFileId: String,
    val imagePreviewMwmFileId: String,
    val parallaxZipWebp1920By1080V1MwmFileId: String?,
    val parallaxWebp480By270MwmFileId: String?
)
