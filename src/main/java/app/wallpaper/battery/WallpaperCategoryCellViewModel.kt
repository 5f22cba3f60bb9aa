/*
 * Marks the category row items that ZentaVelAdapter renders; it adds nothing to CategoryItem.
 */
package app.wallpaper.battery

import wallpapers.categoryrow.CategoryItem

class WallpaperCategoryCellViewModel(
    index: Int, contentIds: ArrayList<String>, wallpaperCategoryId: String
): CategoryItem(index, contentIds, wallpaperCategoryId)
