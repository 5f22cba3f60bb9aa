package wallpapers

/**
 * Used in edit mode so layout previews never reach AppGraph.
 */
class NoOpWallpapersUserAction : WallpapersUserAction {
    override fun onPageScrolled(position: Int) = Unit
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
