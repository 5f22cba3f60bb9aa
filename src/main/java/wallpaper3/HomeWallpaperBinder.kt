package wallpaper3

/**
 * Interface used to represent a binder for the views of
 * [HomeWallpaperView].
 */
public interface HomeWallpaperBinder {

    /**
     * Bind the categories view to the given [contentId].
     */
    public fun setCategoriesContentId(contentId: String?)

    /**
     * Sets the thumbnail view visibility to this state.
     */
    public fun setThumbnailVisible(visible: Boolean)

    /**
     * Bind the actions view to the given [contentId].
     */
    public fun setActionsContentId(contentId: String?)

    /**
     * Bind the thumbnail view to the given [contentId].
     */
    public fun setThumbnailContentId(contentId: String?)
}
