/*
 * Declares the shared holder of the current video content id and the two listener kinds it
 * notifies: content-change listeners on id changes and touch listeners receiving dispatched
 * events.
 */
package app.video

import android.view.MotionEvent

/**
 * Interface that defines the public API of a VideoViewManager.
 *
 */
interface VideoViewManager {
    interface TouchListener {
        fun onTouchEvent(event: MotionEvent)
    }

    interface ContentChangeListener {
        fun onChanged()
    }

    var contentId: String?

    fun addVideoView(videoView: TouchListener)

    fun removeVideoView(videoView: TouchListener)

    fun dispatchTouchEvent(event: MotionEvent)

    fun addContentChangeListener(listener: ContentChangeListener)

    fun removeContentChangeListener(listener: ContentChangeListener)
}
