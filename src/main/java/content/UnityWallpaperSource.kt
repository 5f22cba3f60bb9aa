package content

import app.unity.wallpaper.WallpaperUnityType

/**
 * A wallpaper rendered by the Unity scene named by [wallpaperUnityType].
 */
class UnityWallpaperSource(
    contentId: String,
    name: String,
    categoryIds: List<String>,
    marketAvailability: Int,
    val wallpaperUnityType: WallpaperUnityType,
) : ContentItem(contentId, name, categoryIds, marketAvailability)
