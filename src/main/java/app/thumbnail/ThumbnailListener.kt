/*
 * Inputs a thumbnail view passes to its presenter, plus window attach and detach hooks.
 */
package app.thumbnail

interface ThumbnailListener {

    fun setWallpaperId(wallpaperId: String?)
    fun setViewType(thumbnailViewType: ThumbnailViewType)
    fun setVisible(visible: Boolean)

    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
