/*
 * Holds a wallpaper view id, a wallpaper id and an optional payload, converts them to and from
 * JSONObject, and offers a fixed default instance.
 */
package wallpaper

import org.json.JSONObject

class WallpaperContainer(
    val wallpaperViewId: String,
    val wallpaperId: String,
    val payload: String?
) {
    /**
     * Helper object with functions to convert [WallpaperContainer] instances to and from JSON.
     */
    object WallpaperContainerJson {
        fun fromJson(json: JSONObject): WallpaperContainer {
            val wallpaperViewId = json.getString("wallpaper_view_id")
            val wallpaperId = json.getString("wallpaper_id")
            // A missing payload key reads back as null, while getString throws JSONException if
            // either id key is absent.
            val payload = if (json.has("wallpaper_payload")) {
                json.getString("wallpaper_payload")
            } else {
                null
            }
            return WallpaperContainer(wallpaperViewId, wallpaperId, payload)
        }

        fun toJson(wallpaperContainer: WallpaperContainer): JSONObject {
            return JSONObject().apply {
                put("wallpaper_view_id", wallpaperContainer.wallpaperViewId)
                put("wallpaper_id", wallpaperContainer.wallpaperId)
                // JSONObject.put with a null value removes the key, so a null payload is left out
                // and fromJson restores it as null.
                put("wallpaper_payload", wallpaperContainer.payload)
            }
        }
    }

    companion object {
        /**
         * Exposed to Java callers as a static field, with no getter.
         */
        @JvmField
        val defaultWallpaper: WallpaperContainer = WallpaperContainer(
            "DEFAULT_WALLPAPER_VIEW_ID",
            "DEFAULT_WALLPAPER_ID",
            "DEFAULT_WALLPAPER_PAYLOAD"
        )
    }
}
