/*
 * Adapts the categories widget to CategoriesView. It toggles the widget's visibility and rebuilds
 * one label view per category id inside the widget's container, tracking the labels it adds in
 * items.
 */
package homecategories

import android.view.View
import app.home2.HomeCategoriesText
import app.home2.HomeCategoriesView
import com.ralvalor.wallpaper.home_wallpaper_categories_view.HomeWallpaperCategoriesView

class CategoriesViewImpl(
    val view: HomeWallpaperCategoriesView
) : CategoriesView {

    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden categories take no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bindCategories(contentId: String, categoryIds: List<String>) {
        val categoryView = view.container

        // Only views tracked in items are removed; other children of the container stay.
        for (child in view.items) {
            categoryView.removeView(child)
        }
        // Clearing after removal keeps items matching exactly the labels now in the container.
        view.items.clear()

        for (categoryId in categoryIds) {
            val textView = HomeCategoriesView(view.context).apply {
                setHomeWallpaperCategoriesText(HomeCategoriesText(contentId, categoryId))
                // Each new label gets a freshly generated, distinct view id.
                id = View.generateViewId()
            }

            view.items.add(textView)
            categoryView.addView(textView)
        }
    }
}
