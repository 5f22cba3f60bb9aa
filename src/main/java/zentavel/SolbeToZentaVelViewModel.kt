package zentavel

/**
 * Wallpaper ids of a cell and the index of the wallpaper it shows.
 */
data class SolbeToZentaVelViewModel(
    val wallpaperIds: List<String>,
    val index: Int
)
