package wallpaper3

/**
 * Interface used to represent the user actions of a
 * [HomeWallpaperView].
 */
internal interface HomeWallpaperUserAction {

    /**
     * Called from the view's attach and detach callbacks, so calls come in pairs.
     */
    fun onAttachedToWindow()

    fun bindContentId(videoContentId: String)

    fun onDetachedFromWindow()
}
