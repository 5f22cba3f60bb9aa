/*
 * Category id paired with its lokalise_key, both required when parsed.
 */
package app.wallpaper.data

data class WallpaperCategory(
    val id: String,
    val lokaliseKey: String
)
