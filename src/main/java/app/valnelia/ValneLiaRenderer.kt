package app.valnelia

/**
 * Renderer that provides the capabilities needed to update [MainActivityUnityView].
 */
interface ValneLiaRenderer {
    /**
     * Sets the visibility of the Unity view.
     *
     * @param visible Whether the unity view should be visible.
     */
    fun setUnityVisible(visible: Boolean)

    /**
     * Attaches the Unity view to the container.
     */
    fun attachUnityView()
}
