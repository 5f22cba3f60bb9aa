package wallpapers

/**
 * What the presenter drives on the Wallpapers tab view.
 */
interface WallpapersViewContract {

    fun setVisible(visible: Boolean)

    fun scrollToTop()

    /**
     * The list is kept by reference.
     */
    fun setItems(items: ArrayList<Any>)
}
