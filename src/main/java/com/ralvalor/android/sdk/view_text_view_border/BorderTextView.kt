/*
 * Draws a text view's background as a rounded, optionally stroked shape, wrapped in a ripple when
 * a non-zero ripple color is set. Style attributes are read once into a BorderTextViewStyle at
 * construction; init then builds the background, and each color setter changes the style and
 * rebuilds the whole drawable through updateBackground. BackgroundDrawableFactory turns four
 * corner radii and the colors into a GradientDrawable, adding a RippleDrawable with a matching
 * rounded mask only for a ripple color. Radii and stroke width stay fixed after construction; only
 * the three colors can change.
 */
package com.ralvalor.android.sdk.view_text_view_border

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.ralvalor.wallpaper.R

// defStyleAttr is not applied; the view always uses the default style
class BorderTextView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attributeSet, DEFAULT_VALUE) {

    /**
     * XML inflation calls this two-argument form; code can use the primary constructor with a null
     * AttributeSet.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, DEFAULT_VALUE)

    /**
     * Declared above init because initializers and init blocks run in order and updateBackground
     * reads this; missing colors read as 0, missing per-corner radii and stroke width as 0f, and a
     * missing common radius as Float.MIN_VALUE.
     */
    private val style: BorderTextViewStyle = context
        .obtainStyledAttributes(attributeSet, R.styleable.attributeIds)
        .run {
            try {
                BorderTextViewStyle(
                    backgroundColor = getColor(R.styleable.border_text_view_background_color, DEFAULT_VALUE),
                    rippleColor = getColor(R.styleable.border_text_view_background_ripple_color, DEFAULT_VALUE),
                    radius = getDimension(R.styleable.border_text_view_radius, Float.MIN_VALUE),
                    topLeftRadius = getDimension(R.styleable.border_text_view_top_left_radius, DIMENSION_DEFAULT),
                    topRightRadius = getDimension(R.styleable.border_text_view_top_right_radius, DIMENSION_DEFAULT),
                    bottomRightRadius = getDimension(R.styleable.border_text_view_bottom_right_radius, DIMENSION_DEFAULT),
                    bottomLeftRadius = getDimension(R.styleable.border_text_view_bottom_left_radius, DIMENSION_DEFAULT),
                    strokeColor = getColor(R.styleable.border_text_view_stroke_color, DEFAULT_VALUE),
                    strokeWidth = getDimension(R.styleable.border_text_view_stroke_width, DIMENSION_DEFAULT)
                )
            } finally {
                // The finally releases the TypedArray even when a read throws; it must not be used
                // after recycling.
                recycle()
            }
        }

    @SuppressLint("ObsoleteSdkInt")
    private fun setRoundBackground(drawable: Drawable) {
        // Replaces any background set from XML or a theme.
        background = drawable
    }

    fun updateBackground() {
        val radius = style.radius
        // Float.MIN_VALUE means no common radius was set, so each corner uses its own
        if (radius != Float.MIN_VALUE) {
            // Example: radius 8 gives all four corners 8, ignoring any per-corner attributes.
            setRoundBackground(BackgroundDrawableFactory.createBackgroundDrawable(
                radius,
                radius,
                radius,
                radius,
                style.backgroundColor,
                style.rippleColor,
                style.strokeColor,
                style.strokeWidth
            ))
        } else {
            // bottomLeft is passed before bottomRight to match the factory's parameter order, not
            // the style's field order.
            setRoundBackground(BackgroundDrawableFactory.createBackgroundDrawable(
                style.topLeftRadius,
                style.topRightRadius,
                style.bottomLeftRadius,
                style.bottomRightRadius,
                style.backgroundColor,
                style.rippleColor,
                style.strokeColor,
                style.strokeWidth
            ))
        }
    }

    init {
        updateBackground()
    }

    fun setBorderTextViewBackgroundColor(@ColorInt backgroundColor: Int) {
        // Each setter builds a new drawable instead of changing the current one.
        style.backgroundColor = backgroundColor
        updateBackground()
    }

    fun setBorderTextViewBackgroundRippleColor(@ColorInt backgroundColor: Int) {
        // Passing 0 here drops the ripple and leaves only the plain shape.
        style.rippleColor = backgroundColor
        updateBackground()
    }

    fun setBorderTextViewStrokeColor(@ColorInt strokeColor: Int) {
        style.strokeColor = strokeColor
        updateBackground()
    }

    private object BackgroundDrawableFactory {

        fun createBackgroundDrawable(
            topLeftRadius: Float,
            topRightRadius: Float,
            bottomLeftRadius: Float,
            bottomRightRadius: Float,
            @ColorInt backgroundColor: Int,
            @ColorInt backgroundRippleColor: Int,
            @ColorInt strokeColor: Int,
            strokeWidth: Float
        ): Drawable {
            val topLeft = topLeftRadius
            val topRight = topRightRadius
            val bottomLeft = bottomLeftRadius
            val bottomRight = bottomRightRadius
            // GradientDrawable takes x and y pairs clockwise from top-left; top-left 4 and
            // top-right 8 with bottoms 0 give [4,4,8,8,0,0,0,0].
            val cornerRadii = floatArrayOf(
                topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft
            )

            val shapeDrawable = GradientDrawable()
            shapeDrawable.cornerRadii = cornerRadii
            // The width is truncated to whole pixels, so 1.5 draws 1; the default 0 draws no
            // visible stroke.
            shapeDrawable.setStroke(strokeWidth.toInt(), strokeColor)
            shapeDrawable.setColor(backgroundColor)

            // Zero marks no ripple, so a fully transparent ripple color cannot be requested.
            val background = if (backgroundRippleColor != DEFAULT_VALUE) {
                // The mask shares the shape's radii so the ripple is clipped to the same rounded
                // corners; null inner arguments make it a solid shape.
                val roundRectShape = RoundRectShape(cornerRadii, null, null)
                val shapeDrawableMask = ShapeDrawable(roundRectShape)

                // The first matching state set wins: an enabled view gets the ripple color and a
                // disabled view gets 0.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    ),
                    intArrayOf(
                        backgroundRippleColor,
                        DEFAULT_VALUE,
                        DEFAULT_VALUE,
                        DEFAULT_VALUE
                    )
                )

                // The shape is the ripple's content, so its fill and stroke draw beneath the
                // ripple.
                val rippleDrawable = RippleDrawable(
                    colorStateList,
                    shapeDrawable,
                    shapeDrawableMask
                )

                rippleDrawable
            } else {
                shapeDrawable
            }

            return background
        }

    }

    /**
     * Only the three colors are var because the setters change them; radii and stroke width are
     * val.
     */
    private class BorderTextViewStyle(
        @ColorInt var backgroundColor: Int,
        @ColorInt var rippleColor: Int,
        val radius: Float,
        val topLeftRadius: Float,
        val topRightRadius: Float,
        val bottomRightRadius: Float,
        val bottomLeftRadius: Float,
        @ColorInt var strokeColor: Int,
        val strokeWidth: Float
    )

    private companion object {

        /**
         * Zero is the default color, the no-ripple marker and the default style attribute.
         */
        const val DEFAULT_VALUE = 0
        const val DIMENSION_DEFAULT = 0f
    }

}
