/*
 * Inflates one background image and sets it from a wallpaper type. setWallpaperUnityType chooses
 * by the enum's ordinal, not by name, so reordering or inserting WallpaperUnityType constants
 * changes which background each type gets. Every handled branch sets both the image and the
 * background color, so a later call fully replaces what an earlier one set.
 */
package com.ralvalor.wallpaper.unity_background_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import app.unity.wallpaper.WallpaperUnityType
import com.ralvalor.wallpaper.R

class UnityBackgroundView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val contentView: View = inflate(context, R.layout.unity_background_view, this)
    /**
     * Public, so callers can reach the image directly, but setWallpaperUnityType overwrites the
     * image and background they set.
     */
    val backgroundImage: ImageView = contentView.findViewById(R.id.ivBackground)

    fun setWallpaperUnityType(wallpaperUnityType: WallpaperUnityType) {
        // Each wallpaper type, by ordinal, gets its own background image or color
        when (wallpaperUnityType.ordinal) {
            // Ordinal 0 shows no image over a transparent background, so whatever lies behind this
            // view shows through.
            0 -> {
                // A resource id of 0 sets no drawable, clearing any image from an earlier call.
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            1 -> {
                // This same resource id is used for ordinals 1, 7, 8, 16 and 23.
                backgroundImage.setImageResource(2131231733)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            2 -> {
                backgroundImage.setImageResource(2131231732)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            3 -> {
                backgroundImage.setImageResource(2131231735)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            4 -> {
                backgroundImage.setImageResource(2131231739)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            5 -> {
                backgroundImage.setImageResource(2131231736)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            6 -> {
                backgroundImage.setImageResource(2131231730)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            7 -> {
                backgroundImage.setImageResource(2131231733)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            8 -> {
                backgroundImage.setImageResource(2131231733)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            9 -> {
                // Ordinals 9 through 13 all show no image over a solid black background.
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.BLACK)
            }
            10 -> {
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.BLACK)
            }
            11 -> {
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.BLACK)
            }
            12 -> {
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.BLACK)
            }
            13 -> {
                backgroundImage.setImageResource(0)
                backgroundImage.setBackgroundColor(Color.BLACK)
            }
            14 -> {
                // Ordinals 14, 19 and 20 share this resource id.
                backgroundImage.setImageResource(2131231740)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            15 -> {
                backgroundImage.setImageResource(2131231728)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            16 -> {
                backgroundImage.setImageResource(2131231733)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            17 -> {
                // Ordinals 17 and 21 share this resource id.
                backgroundImage.setImageResource(2131231729)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            18 -> {
                backgroundImage.setImageResource(2131231738)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            19 -> {
                backgroundImage.setImageResource(2131231740)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            20 -> {
                backgroundImage.setImageResource(2131231740)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            21 -> {
                backgroundImage.setImageResource(2131231729)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            22 -> {
                backgroundImage.setImageResource(2131231734)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            23 -> {
                backgroundImage.setImageResource(2131231733)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            24 -> {
                backgroundImage.setImageResource(2131231737)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            25 -> {
                backgroundImage.setImageResource(2131231731)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
            26 -> {
                // Last handled ordinal; any higher ordinal matches no branch and leaves the
                // previous image and color unchanged.
                backgroundImage.setImageResource(2131231741)
                backgroundImage.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
