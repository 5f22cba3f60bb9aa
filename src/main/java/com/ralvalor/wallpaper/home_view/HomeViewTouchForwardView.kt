/*
 * Passes each touch event it receives to a single settable listener and always claims the event.
 */
package com.ralvalor.wallpaper.home_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class HomeViewTouchForwardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var listener: TouchListener? = null

    fun setListener(listener: TouchListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        listener?.onTouchEvent(event)
        // Returning true, even with no listener set, keeps the rest of the gesture coming to this
        // view.
        return true
    }

    fun interface TouchListener {
        fun onTouchEvent(event: MotionEvent?)
    }
}
