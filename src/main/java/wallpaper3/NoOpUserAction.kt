/*
 * Ignores every lifecycle and binding call; the view uses it in edit mode.
 */
package wallpaper3

/**
 * No-op [HomeWallpaperUserAction].
 */
internal class NoOpUserAction : HomeWallpaperUserAction {
    override fun onAttachedToWindow() {
    }

    override fun bindContentId(videoContentId: String) {
    }

    override fun onDetachedFromWindow() {
    }
}
