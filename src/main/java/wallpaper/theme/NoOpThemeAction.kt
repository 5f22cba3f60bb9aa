package wallpaper.theme

/**
 * No op implementation of [ThemeAction].
 *
 * This is used while the View is in Edit Mode.
 */
internal class NoOpThemeAction : ThemeAction {
    /**
     * Every call is ignored, so edit mode never reaches AppGraph.
     */
    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit
}
