package app.home2

/**
 * Used in edit mode, so previews never reach the app's services.
 */
class NoOpHomeCategoriesUserAction: HomeCategoriesUserAction {
    override fun onNextCategory() {
        // do nothing
    }

    override fun setCategoriesText(homeWallpaperCategoriesText: HomeCategoriesText) {
        // do nothing
    }

    override fun onAttachedToWindow() {
        // do nothing
    }

    override fun onDetachedFromWindow() {
        // do nothing
    }
}
