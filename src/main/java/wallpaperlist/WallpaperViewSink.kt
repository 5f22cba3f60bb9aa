/*
 * View operations the wallpaper presenter drives; content ids may be null before the first bind.
 */
package wallpaperlist

interface WallpaperViewSink {
    fun setThumbnailContentId(contentId: String?)
    fun setCategoriesContentId(contentId: String?)
    fun setThumbnailVisible(visible: Boolean)
    fun setActionsContentId(contentId: String?)
}
