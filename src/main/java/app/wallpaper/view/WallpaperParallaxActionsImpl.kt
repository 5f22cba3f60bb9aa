/*
 * Keeps the last bound wallpaper id and fans it out to the four fields. It skips rebinding an id
 * it already holds and pushes the stored id again on every attach.
 */
package app.wallpaper.view

internal class WallpaperParallaxActionsImpl(
    private val sink: WallpaperFieldSink
) : WallpaperParallaxActions {

    private var leafId: String? = null

    override fun bindWallpaper(wallpaperId: String) {
        // Binding the id already held returns early; binding "a" twice pushes it once.
        if (this.leafId == wallpaperId) {
            return
        }
        this.leafId = wallpaperId
        sink.bindThumbnail(leafId = this.leafId)
        sink.bindCategories(leafId = this.leafId)
        sink.bindActions(leafId = this.leafId)
        sink.bindParallax(leafId = this.leafId)
    }

    override fun onAttachedToWindow() {
        // Before any bind, this pushes null to every field.
        val leafId = this.leafId
        sink.bindThumbnail(leafId = leafId)
        sink.bindCategories(leafId = leafId)
        sink.bindActions(leafId = leafId)
        sink.bindParallax(leafId = leafId)
    }

    override fun onDetachedFromWindow() {
        // no-op
    }
}
