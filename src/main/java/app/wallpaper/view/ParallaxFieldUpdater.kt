/*
 * Pushes one wallpaper id into each of the four child views of a WallpaperParallaxView, one method
 * per child; a null id is passed through unchanged.
 */
package app.wallpaper.view

internal class ParallaxFieldUpdater(private val view: WallpaperParallaxView) : WallpaperFieldSink {

    override fun bindThumbnail(leafId: String?) {
        view.thumbnailView.setContentId(leafId)
    }

    override fun bindCategories(leafId: String?) {
        view.categoriesView.setContentId(leafId)
    }

    override fun bindParallax(leafId: String?) {
        view.parallaxView.setWallpaperId(leafId)
    }

    override fun bindActions(leafId: String?) {
        view.actionsView.setContentId(leafId)
    }
}
