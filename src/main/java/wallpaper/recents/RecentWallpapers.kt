package wallpaper.recents

/** Manager of recent Wallpapers. */
interface RecentWallpapers {
    /**
     * Each ID appears at most once. In PrefsRecentWallpapers the most recently touched ID is last,
     * because touch removes it and then appends it.
     */
    val ids: ArrayList<String>

    /** Add [wallpaperId] as the most recent one, moving it if it is already in the list. */
    fun touch(wallpaperId: String)
    /**
     * True if [wallpaperId] is in the recent list.
     */
    fun contains(wallpaperId: String): Boolean

    /** Remove a [wallpaperId] from the recent list. */
    fun remove(wallpaperId: String)

    /**
     * Listener who is notified when the list of recent Wallpapers is changed.
     */
    fun interface Listener {
        /**
         * Called when the list of recent Wallpapers is changed.
         */
        fun onChanged()
    }

    /**
     * Add a [listener] who will be notified when the list of recent Wallpapers is changed.
     */
    fun addListener(listener: Listener)

    /**
     * Remove a [listener], previously added using [addListener], which will no more be notified
     * when the list of recent Wallpapers is changed.
     */
    fun removeListener(listener: Listener)
}
