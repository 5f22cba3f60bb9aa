package app.solbeto

/**
 * User interface for the Gravity view.
 */
interface SolbeToUi {

    /**
     * Sets the Gravity view visibility.
     */
    fun setVisible(visible: Boolean)

    /**
     * Scrolls to the top of the Gravity view.
     */
    fun scrollToTop()

    /**
     * Renders the provided list of [wallpapers].
     * The provided list shouldn't be modified since it's passed by reference.
     */
    fun setWallpapers(wallpapers: ArrayList<Any>)
}
