/*
 * Forwards a wallpaper-setting flow to a WallpaperSetHandler, built lazily from this activity's
 * callback, the shared WallpaperManager view model, and a request code and wallpaper container
 * read from intent extras. Lazy creation waits until intent is readable; onCreate and
 * onActivityResult then pass their results to the handler.
 */
package com.ralvalor.android.sdk.wallpaper_service.internal.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

import wallpaper.WallpaperContainer
import wallpaper.WallpaperManager

import wallpaper2.ActivityWallpaperSetCallback
import wallpaper2.WallpaperSetHandler
import wallpaper2.WallpaperSetResultListener

class WallpaperServiceActivity : AppCompatActivity() {

    /**
     * The request code falls back to 1209 when the extra is absent, the container is null without
     * its extra, and a missing WallpaperManager instance throws on first access.
     */
    private val controller: Lazy<WallpaperSetResultListener> = lazy {
        WallpaperSetHandler(
                ActivityWallpaperSetCallback(this),
                WallpaperManager.instance!!.viewModel,
                intent.extras?.takeIf { it.containsKey("KEY_REQUEST_CODE") }
                        ?.getInt("KEY_REQUEST_CODE") ?: 1209,
                intent.extras?.takeIf { it.containsKey("KEY_WALLPAPER_CONTAINER") }
                        ?.let {
                            WallpaperContainer.WallpaperContainerJson.fromJson(
                                    JSONObject(it.getString("KEY_WALLPAPER_CONTAINER")!!))
                        }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller.value.onSetProgress(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only on a fresh start, false when the activity is recreated from saved state.
        controller.value.onPermissionResult(selectedCategorySupportsTimeframes = savedInstanceState == null)
    }
}
