package wallpaper.theme

/**
 * Actions that a user can trigger on a single Theme view.
 */
internal interface ThemeAction {

    /**
     * Should be called when attached to the window.
     */
    fun onAttachedToWindow()

    /**
     * Should be called when detached from the window.
     */
    fun onDetachedFromWindow()

}
