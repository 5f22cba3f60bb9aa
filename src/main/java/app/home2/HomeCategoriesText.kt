/*
 * Holds the id of the wallpaper shown and the id of its category.
 */
package app.home2

class HomeCategoriesText(val wallpaperId: String, val wallpaperCategoryId: String)
