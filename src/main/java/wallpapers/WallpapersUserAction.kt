package wallpapers

/**
 * Events of the Wallpapers tab view, handed on to its presenter.
 */
interface WallpapersUserAction {

    /**
     * The absolute vertical scroll offset of the rows.
     */
    fun onPageScrolled(position: Int)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
