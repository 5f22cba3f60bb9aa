/*
 * Shows a five-minute countdown as "0M : SS" text and finishes the hosting Activity once it
 * reaches zero. Attaching schedules the first tick after 900 ms, and each tick reposts itself
 * while attached. Detaching removes the pending tick. The start time is taken on the first tick,
 * not on attach, and is never reset, so reattaching continues the same countdown.
 */
package com.ralvalor.wallpaper.splash_store_count_down_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView

import java.util.concurrent.TimeUnit

@Keep
class SplashStoreCountDownView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private val runnable = Runnable {
        updateText()
    }

    private var attached = false
    /**
     * Zero means no tick has run yet, and the first updateText stores its current time here.
     */
    private var timestampStart = 0L

    private fun updateText() {
        val timeStampCurrent = System.currentTimeMillis()
        if (timestampStart == 0L) {
            timestampStart = timeStampCurrent
        }
        val waitTimeMs = TimeUnit.MINUTES.toMillis(WAIT_TIME_MINUTES)
        val elapsedTimeMs = timeStampCurrent - timestampStart
        val timeLeftMs = waitTimeMs - elapsedTimeMs
        if (timeLeftMs <= 0) {
            text = "00 : 00"
            val currentContext = context
            if (currentContext is Activity) {
                currentContext.finish()
            }
            return
        }
        val timeLeftSec = TimeUnit.MILLISECONDS.toSeconds(timeLeftMs)
        val minutes = timeLeftSec / 60
        val seconds = timeLeftSec % 60
        // Example: 200000 ms left is 200 s, giving minutes 3 and seconds 20, shown as "03 : 20";
        // the leading "0" before minutes is fixed.
        text = "0$minutes : ${ if (seconds < 10) "0$seconds" else "$seconds" }"
        if (!attached) return
        postDelayed(runnable, 900)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode) return
        attached = true
        postDelayed(runnable, 900)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runnable)
        attached = false
    }

    private companion object {
        private const val WAIT_TIME_MINUTES = 5L
    }
}
