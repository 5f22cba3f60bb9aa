package wallpaper.unity

/**
 * Actions that a user can trigger on a single Unity view.
 */
internal interface UserAction {

    /**
     * Set the new wallpaper ID.
     *
     * @param wallpaperId The new wallpaper ID.
     */
    fun setWallpaperId(wallpaperId: String)

    /**
     * Should be called when attached to the window.
     */
    fun onAttachedToWindow()

    /**
     * Should be called when detached from the window.
     */
    fun onDetachedFromWindow()
}
