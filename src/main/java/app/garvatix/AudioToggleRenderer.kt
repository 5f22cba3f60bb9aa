package app.garvatix

/**
 * Renderer that provides the capabilities needed to update an audio toggle view.
 */
interface AudioToggleRenderer {
    /**
     * Sets the visibility of the primary button.
     *
     * @param visible Whether the view should be visible.
     */
    fun setPrimaryVisible(visible: Boolean)

    /**
     * Sets the visibility of the secondary button.
     *
     * @param visible Whether the view should be visible.
     */
    fun setSecondaryVisible(visible: Boolean)
}
