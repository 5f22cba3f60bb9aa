/*
 * Contract for a wallpaper source that is started with initialize, reports load progress through
 * getState, and answers id, category and item lookups; listeners hear state changes separately
 * from content changes.
 */
package data.wallpaper

import content.ContentItem
import content.WallpaperCategoryItem

interface WallpaperRepository {
    fun addListener(listener: WallpaperRepositoryListener)
    fun removeListener(listener: WallpaperRepositoryListener)
    fun initialize()
    fun getState(): Int
    fun getCategoryIds(): ArrayList<String>
    fun getWallpaperIds(): ArrayList<String>
    fun getWallpaperIdsByCategory(wallpaperCategoryId: String): ArrayList<String>
    fun getCategory(wallpaperCategoryId: String): WallpaperCategoryItem
    fun getWallpaper(wallpaperId: String): ContentItem
    fun hasWallpaper(contentId: String): Boolean

    interface WallpaperRepositoryListener {
        fun onStateChanged()
        fun onContentChanged()
    }
}
