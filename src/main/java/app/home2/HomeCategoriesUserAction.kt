/*
 * Events that HomeCategoriesView forwards to whichever handler its factory chose.
 */
package app.home2

interface HomeCategoriesUserAction {
    fun onNextCategory()
    fun setCategoriesText(homeWallpaperCategoriesText: HomeCategoriesText)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
