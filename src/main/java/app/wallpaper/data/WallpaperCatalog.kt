/*
 * Turns one JSON document into a WallpaperCatalog of wallpapers, categories, battery watchers and
 * the layouts of two tabs. The nested WallpaperCatalogParser.parse reads each top-level section in
 * turn, copies string fields, turns the content type and market availability strings into the
 * private int codes declared here, and keeps array order. A missing required key or an unknown
 * code string throws, so a caller gets either a whole catalog or an exception, never a partial
 * one. Ids in the tab sections and category lists are copied as given and are not checked against
 * the parsed wallpapers or categories.
 */
package app.wallpaper.data

import org.json.JSONObject

// Codes stored in Wallpaper.type.
private const val WALLPAPER_CATEGORY_TYPE_UNITY_3D = 1
private const val WALLPAPER_CATEGORY_TYPE_VIDEO = 2
private const val WALLPAPER_CATEGORY_TYPE_PARALLAX = 3

// Codes stored in marketAvailability.
private const val WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FREE = 1
private const val WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_REQUIRED = 2
private const val WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_OR_REWARD_AD_REQUIRED = 3

/**
 * The fields are read-only List views; parse fills them from mutable lists and keeps no reference
 * to those lists afterwards.
 */
data class WallpaperCatalog(
    val wallpapers: List<Wallpaper>,
    val wallpaperCategories: List<WallpaperCategory>,
    val batteryWatchers: List<ValmeVel>,
    val tabHome: TabHome,
    val tabWallpapers: TabWallpapers
) {
    /**
     * Holds no state, so repeated parse calls share nothing between them.
     */
    object WallpaperCatalogParser {
        /**
         * Reads the sections in a fixed order: wallpapers, wallpaper_categories, battery_watchers,
         * tab_home, tab_wallpapers. Each is required, and an org.json getter on a missing key or a
         * wrong type throws JSONException, which aborts the whole parse.
         */
        fun parse(jsonObject: JSONObject): WallpaperCatalog {
            val wallpapers = mutableListOf<Wallpaper>()
            val jsonArray = jsonObject.getJSONArray("wallpapers")
            for (i in 0 until jsonArray.length()) {
                val wallpaperJSON = jsonArray.getJSONObject(i)
                // The name is optional: an absent key yields an empty string rather than null,
                // unlike the two parallax ids below.
                val humanReadableName = if (wallpaperJSON.has("wallpaper_human_readable_name")) {
                    wallpaperJSON.getString("wallpaper_human_readable_name")
                } else {
                    ""
                }
                // wallpaper_id and wallpaper_category_ids are required; an empty array gives an
                // empty categoryIds list.
                val id = wallpaperJSON.getString("wallpaper_id")
                val wallpaperCategoryIds = mutableListOf<String>()
                val wallpaperCategoryIdsJSON = wallpaperJSON.getJSONArray("wallpaper_category_ids")
                for (i2 in 0 until wallpaperCategoryIdsJSON.length()) {
                    wallpaperCategoryIds.add(wallpaperCategoryIdsJSON.getString(i2))
                }
                // Matches content_type exactly and case-sensitively, e.g. "video" becomes 2 and
                // "parallax" becomes 3. Any other value, such as "Video", throws
                // IllegalStateException.
                val type = when (wallpaperJSON.getString("content_type")) {
                    "3D Unity" -> WALLPAPER_CATEGORY_TYPE_UNITY_3D
                    "video" -> WALLPAPER_CATEGORY_TYPE_VIDEO
                    "parallax" -> WALLPAPER_CATEGORY_TYPE_PARALLAX
                    else -> throw IllegalStateException("Unsupported type " + wallpaperJSON.getString("content_type"))
                }
                // Exact-match mapping for availability: "free" is 1, "full_version_required" is 2,
                // "full_version_or_reward_ad_required" is 3; anything else throws.
                val marketAvailability = when (wallpaperJSON.getString("market_availability")) {
                    "free" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FREE
                    "full_version_required" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_REQUIRED
                    "full_version_or_reward_ad_required" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_OR_REWARD_AD_REQUIRED
                    else -> throw IllegalStateException("Unsupported type " + wallpaperJSON.getString("market_availability"))
                }
                // Each of these three file ids falls back to an empty string when its key is
                // absent, so a missing id shows up as "" and not null.
                val videoMwmFileId = if (wallpaperJSON.has("mp4_1080_1920_file_id")) {
                    wallpaperJSON.getString("mp4_1080_1920_file_id")
                } else {
                    ""
                }
                val imageFrame0MwmFileId = if (wallpaperJSON.has("jpg_540_960_frame_0_file_id")) {
                    wallpaperJSON.getString("jpg_540_960_frame_0_file_id")
                } else {
                    ""
                }
                val imagePreviewMwmFileId = if (wallpaperJSON.has("jpg_540_960_preview_file_id")) {
                    wallpaperJSON.getString("jpg_540_960_preview_file_id")
                } else {
                    ""
                }
                // The parallax ids stay null when absent, unlike the empty-string fallback used
                // for the file ids above.
                val parallaxZipWebp1920By1080V1MwmFileId =
                    if (wallpaperJSON.has("parallax_zip_webp_1920_1080_v1_file_id")) {
                        wallpaperJSON.getString("parallax_zip_webp_1920_1080_v1_file_id")
                    } else {
                        null
                    }
                val parallaxWebp480By270MwmFileId =
                    if (wallpaperJSON.has("parallax_webp_480_270_file_id")) {
                        wallpaperJSON.getString("parallax_webp_480_270_file_id")
                    } else {
                        null
                    }
                wallpapers.add(
                    Wallpaper(
                        id = id,
                        humanReadableName = humanReadableName,
                        categoryIds = wallpaperCategoryIds,
                        type = type,
                        marketAvailability = marketAvailability,
                        videoMwmFileId = videoMwmFileId,
                        imageFrame0MwmFileId = imageFrame0MwmFileId,
                        imagePreviewMwmFileId = imagePreviewMwmFileId,
                        parallaxZipWebp1920By1080V1MwmFileId = parallaxZipWebp1920By1080V1MwmFileId,
                        parallaxWebp480By270MwmFileId = parallaxWebp480By270MwmFileId
                    )
                )
            }
            // A category needs both wallpaper_category_id and lokalise_key; there is no default
            // for either.
            val wallpaperCategories = mutableListOf<WallpaperCategory>()
            val jsonArrayCategories = jsonObject.getJSONArray("wallpaper_categories")
            for (i in 0 until jsonArrayCategories.length()) {
                val wallpaperCategoryJSON = jsonArrayCategories.getJSONObject(i)
                val id = wallpaperCategoryJSON.getString("wallpaper_category_id")
                val lokaliseKey = wallpaperCategoryJSON.getString("lokalise_key")
                wallpaperCategories.add(
                    WallpaperCategory(
                        id = id,
                        lokaliseKey = lokaliseKey
                    )
                )
            }
            // Battery watchers use the same keys as wallpapers for category ids, availability and
            // the first two file ids, and add the frame_50_percent image id. They have no content
            // type or name.
            val batteryWatchers = mutableListOf<ValmeVel>()
            val jsonArrayBatteryWatchers = jsonObject.getJSONArray("battery_watchers")
            for (i in 0 until jsonArrayBatteryWatchers.length()) {
                val valmeVelJSON = jsonArrayBatteryWatchers.getJSONObject(i)
                val id = valmeVelJSON.getString("battery_watcher_id")
                val wallpaperCategoryIds = mutableListOf<String>()
                val wallpaperCategoryIdsJSON = valmeVelJSON.getJSONArray("wallpaper_category_ids")
                for (i2 in 0 until wallpaperCategoryIdsJSON.length()) {
                    wallpaperCategoryIds.add(wallpaperCategoryIdsJSON.getString(i2))
                }
                // Repeats the wallpaper availability mapping, so a new availability string has to
                // be added in both places.
                val marketAvailability = when (valmeVelJSON.getString("market_availability")) {
                    "free" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FREE
                    "full_version_required" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_REQUIRED
                    "full_version_or_reward_ad_required" -> WALLPAPER_CATEGORY_MARKET_AVAILABILITY_FULL_VERSION_OR_REWARD_AD_REQUIRED
                    else -> throw IllegalStateException("Unsupported type ${valmeVelJSON.getString("market_availability")}")
                }
                val videoMwmFileId = if (valmeVelJSON.has("mp4_1080_1920_file_id")) {
                    valmeVelJSON.getString("mp4_1080_1920_file_id")
                } else {
                    ""
                }
                val imageFrame0MwmFileId = if (valmeVelJSON.has("jpg_540_960_frame_0_file_id")) {
                    valmeVelJSON.getString("jpg_540_960_frame_0_file_id")
                } else {
                    ""
                }
                // An absent frame_50_percent id becomes an empty string, like the other two file
                // ids.
                val imageFrame50PercentMwmFileId =
                    if (valmeVelJSON.has("jpg_540_960_frame_50_percent_file_id")) {
                        valmeVelJSON.getString("jpg_540_960_frame_50_percent_file_id")
                    } else {
                        ""
                    }
                batteryWatchers.add(
                    ValmeVel(
                        id = id,
                        wallpaperCategoryIds = wallpaperCategoryIds,
                        marketAvailability = marketAvailability,
                        videoMwmFileId = videoMwmFileId,
                        imageFrame0MwmFileId = imageFrame0MwmFileId,
                        imageFrame50PercentMwmFileId = imageFrame50PercentMwmFileId
                    )
                )
            }
            // Only highlighted_wallpaper_ids is read from tab_home; its ids become
            // TabHome.contentIds in array order.
            val tabHomeJSON = jsonObject.getJSONObject("tab_home")
            val tabHomeContentIds = mutableListOf<String>()
            val highlightedWallpaperIds = tabHomeJSON.getJSONArray("highlighted_wallpaper_ids")
            for (i in 0 until highlightedWallpaperIds.length()) {
                tabHomeContentIds.add(highlightedWallpaperIds.getString(i))
            }
            val tabHome = TabHome(
                contentIds = tabHomeContentIds
            )
            // Each row object adds its category id to an ordered list and puts its wallpaper_ids
            // into a map keyed by that id.
            val tabWallpapersJSON = jsonObject.getJSONObject("tab_wallpapers")
            val tabWallpapersJSONWallpaperCategoryRows =
                tabWallpapersJSON.getJSONArray("wallpaper_category_rows")
            val tabWallpapersRowIds = mutableListOf<String>()
            // The HashMap does not keep row order, so that order is kept separately in
            // tabWallpapersRowIds.
            val tabWallpapersRowIdToWallpaperIds = hashMapOf<String, MutableList<String>>()
            for (i in 0 until tabWallpapersJSONWallpaperCategoryRows.length()) {
                val wallpaperCategoryRowJSONObject =
                    tabWallpapersJSONWallpaperCategoryRows.getJSONObject(i)
                val wallpaperCategoryId =
                    wallpaperCategoryRowJSONObject.getString("wallpaper_category_id")
                val wallpaperIds = mutableListOf<String>()
                val wallpaperIdsJSON = wallpaperCategoryRowJSONObject.getJSONArray("wallpaper_ids")
                for (j in 0 until wallpaperIdsJSON.length()) {
                    wallpaperIds.add(wallpaperIdsJSON.getString(j))
                }
                // Duplicate category ids are not merged. For example, rows [{a,[x,y]},{a,[z]}]
                // give row ids [a,a] and map a to [z], because the later put replaces the earlier
                // list.
                tabWallpapersRowIds.add(wallpaperCategoryId)
                tabWallpapersRowIdToWallpaperIds[wallpaperCategoryId] = wallpaperIds
            }
            val tabWallpapers = TabWallpapers(
                wallpaperCategoryIds = tabWallpapersRowIds,
                wallpaperCategoryIdToContentIds = tabWallpapersRowIdToWallpaperIds
            )
            // The mutable lists and map built above are passed straight into the constructor
            // without copying.
            return WallpaperCatalog(
                wallpapers = wallpapers,
                wallpaperCategories = wallpaperCategories,
                batteryWatchers = batteryWatchers,
                tabHome = tabHome,
                tabWallpapers = tabWallpapers
            )
        }
    }
}
