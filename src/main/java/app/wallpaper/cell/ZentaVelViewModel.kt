/*
 * Adds no members to CategoryItem and passes all three constructor arguments straight through.
 */
package app.wallpaper.cell

import wallpapers.categoryrow.CategoryItem

internal class ZentaVelViewModel(
    index: Int,
    contentIds: ArrayList<String>,
    wallpaperCategoryId: String
) : CategoryItem(index, contentIds, wallpaperCategoryId)
