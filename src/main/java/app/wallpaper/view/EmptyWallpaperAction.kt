/*
 * Used by the wallpaper row in the layout editor; it ignores every bind and lifecycle call.
 */
package app.wallpaper.view

class EmptyWallpaperAction : WallpaperParallaxActions {
    override fun bindWallpaper(wallpaperId: String) {
        // no-op
    }

    override fun onAttachedToWindow() {
        // no-op
    }

    override fun onDetachedFromWindow() {
        // no-op
    }
}
