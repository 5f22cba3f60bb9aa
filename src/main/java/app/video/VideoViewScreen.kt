/*
 * Lists the view operations the presenter needs, letting it drive visibility, playback, the
 * placeholder and touch forwarding with no Android view type except MotionEvent.
 */
package app.video

import android.view.MotionEvent

/**
 * Interface that bridges the View with the presenter.
 *
 */
interface VideoViewScreen {
    fun setVisible(visible: Boolean)

    fun playVideo(url: String)

    fun setProgressVisible(visible: Boolean)

    fun setPlaceholderVisible(visible: Boolean)

    fun setContentId(s: String?)

    fun releaseVideo()

    fun forwardTouchEvent(event: MotionEvent)

    fun addLayoutListener()

    val isBuffering: Boolean
}
