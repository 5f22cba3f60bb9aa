/*
 * Contract for time-unlocked wallpapers: the current one to show, marking it shown, the name list,
 * and listener callbacks for changes and resets.
 */
package wallpaper4


interface WallpaperUnlocks {
    fun addListener(listener: WallpaperUnlocksListener)
    fun removeListener(listener: WallpaperUnlocks.WallpaperUnlocksListener)

    /**
     * Returns null if no current wallpaper can be displayed.
     */
    fun getCurrentId(): String?
    fun markCurrentAsDisplayed()
    fun getAllNames(): ArrayList<String>
    fun initialize()
    fun reset()

    interface WallpaperUnlocksListener {
        fun onCurrentChanged()
        fun onReset()
    }
}
