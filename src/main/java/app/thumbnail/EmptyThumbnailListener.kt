package app.thumbnail

/**
 * No-op thumbnail listener returned in edit mode; every input is ignored.
 */
class EmptyThumbnailListener : ThumbnailListener {

    override fun setWallpaperId(wallpaperId: String?) { /* Empty body */ }

    override fun setViewType(thumbnailViewType: ThumbnailViewType) { /* Empty body */ }

    override fun setVisible(visible: Boolean) { /* Empty body */ }

    override fun onAttachedToWindow() { /* Empty body */ }

    override fun onDetachedFromWindow() { /* Empty body */ }
}
