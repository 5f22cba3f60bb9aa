/*
 * Contract for finalizing a wallpaper choice, returning whether the commit went through.
 */
package wallpaper.launcher

import wallpaper.WallpaperContainer

interface WallpaperCommitter {
    fun commitWallpaper(boolean: Boolean, wallpaper: WallpaperContainer?): Boolean
}
