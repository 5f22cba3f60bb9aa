/*
 * Lays out two white ClockText views in a vertical column centred in the frame, and passes attach
 * and detach on to a lifecycle object built lazily by HomeClockFactory. Each ClockText shows the
 * time only when updateTime is called, so refreshing is left to whoever calls it.
 */
package com.ralvalor.wallpaper.home_clock_view

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ui.homeclock.HomeClockFactory
import ui.homeclock.HomeClockLifecycle
import java.util.Date

/**
 * The clock shown over a wallpaper when the info button is pressed: the hour above the date, as a
 * lock screen would show them.
 */
class HomeClockView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The hour pattern follows the device's 12/24-hour setting as read once at construction; for
     * example, 13:05 shows as "13:05" with the 24-hour setting and "1:05" without it.
     */
    val hourText = ClockText(context, if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm", 64f)
    val dateText = ClockText(context, "EEEE d MMMM", 18f)

    /**
     * Being lazy, the factory runs on the first onAttachedToWindow, and the cast fails there if it
     * returns anything other than a HomeClockLifecycle.
     */
    private val lifecycle by lazy { HomeClockFactory(this)() as HomeClockLifecycle }

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(hourText)
        column.addView(dateText)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.onDetachedFromWindow()
    }

    /**
     * A text showing the current time in its own pattern.
     */
    class ClockText(context: Context, private val pattern: String, sizeSp: Float) : AppCompatTextView(context) {

        init {
            // The textSize setter takes the value in sp, so 64f and 18f are scaled units, not
            // pixels.
            textSize = sizeSp
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL
        }

        fun updateTime() {
            text = DateFormat.format(pattern, Date())
        }
    }
}
