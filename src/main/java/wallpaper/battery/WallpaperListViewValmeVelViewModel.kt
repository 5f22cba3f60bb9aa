/*
 * List item whose id selects what the header shows.
 */
package wallpaper.battery

data class WallpaperListViewValmeVelViewModel(
  val valmeVelId: String
)
