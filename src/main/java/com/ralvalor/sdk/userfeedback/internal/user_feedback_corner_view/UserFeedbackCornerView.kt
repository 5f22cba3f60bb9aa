/*
 * Paints its own background as a left-to-right GradientDrawable that takes its colors from the SDK
 * theme and uses one radius for all corners. The init block reads the corner type and radius from
 * XML into Attributes and picks the Theme. Only then does it assign the background from the
 * drawable getter, which needs both fields.
 */
package com.ralvalor.sdk.userfeedback.internal.user_feedback_corner_view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.ralvalor.wallpaper.R

import app.di2.AppDependencies
import dislike.Theme

/**
 * A corner shaped Android view - that matches the SDK theme - that displays a linear gradient.
 *
 * You have to initialize the SDK first because the view [colorPalette] is defined by the SDK's [settingsLazy].
 */
public class UserFeedbackCornerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val attributes: Attributes
    private val colorPalette: Theme

    init {
        // Init attributes
        val arr: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserFeedbackCornerView, 0, 0)
        attributes = try {
            // Corner type attribute
            val typeArgs = arr.getInt(1, 1)
            val type: Type = when (typeArgs) {
                1 -> Type.BACKGROUND
                2 -> Type.SURFACE
                3 -> Type.PRIMARY
                4 -> Type.PRIMARY_GRADIENT
                else -> error("Unknown type: $typeArgs")
            }
            // Corner radius attribute
            val cornerRadius: Float = arr.getDimension(0, Float.MIN_VALUE)
            Attributes(
                type = type,
                cornerViewAll = cornerRadius,
            )
        } finally {
            arr.recycle()
        }

        // Outside the layout editor, the view cannot be built before AppDependencies.instance is
        // set.
        colorPalette = if (isInEditMode) {
            Theme.DEFAULT
        } else {
            (AppDependencies.instance ?: throw IllegalStateException("Initialize the SDK first"))
                .settingsLazy.value.getTheme()
        }

        // drawable is a computed getter, so it works here even though it is declared below.
        background = drawable
    }

    private val drawable: Drawable
        get() {

            val startGradientColor = when (attributes.type) {
                Type.BACKGROUND -> colorPalette.backgroundColorRes.resolveColor()
                Type.SURFACE -> colorPalette.surfaceColorRes.resolveColor()
                Type.PRIMARY, Type.PRIMARY_GRADIENT -> colorPalette.primaryColorRes.resolveColor()
            }

            // Only PRIMARY_GRADIENT differs from the start color, going from primary to primary
            // dark; the other types draw a solid fill.
            val endGradientColor = when (attributes.type) {
                Type.BACKGROUND -> colorPalette.backgroundColorRes.resolveColor()
                Type.SURFACE -> colorPalette.surfaceColorRes.resolveColor()
                Type.PRIMARY -> colorPalette.primaryColorRes.resolveColor()
                Type.PRIMARY_GRADIENT -> colorPalette.primaryDarkColorRes.resolveColor()
            }

            // Setup the gradient background
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startGradientColor, endGradientColor),
            )

            // GradientDrawable takes eight values, an x and y radius for each of the four corners,
            // so every corner is rounded the same.
            val corners = FloatArray(8) {
                attributes.cornerViewAll
            }
            gradient.cornerRadii = corners

            return gradient
        }

    @ColorInt
    private fun Int.resolveColor(): Int {
        return ContextCompat.getColor(context, this)
    }

    private enum class Type {
        BACKGROUND,
        SURFACE,
        PRIMARY,
        PRIMARY_GRADIENT,
    }

    private data class Attributes(val type: Type, val cornerViewAll: Float)
}
