package wallpaper.unity

/**
 * No op implementation of [UserAction].
 *
 * This is used while the View is in Edit Mode.
 */
internal class NoOpUserAction : UserAction {

    /**
     * Every call is ignored, so edit mode never reaches AppGraph.
     */
    override fun setWallpaperId(wallpaperId: String) = Unit

    override fun onAttachedToWindow() = Unit

    override fun onDetachedFromWindow() = Unit
}
