package app.video

import android.view.MotionEvent

/**
 * Listener to handle touch events from the video view and forward them to the view.
 *
 */
class TouchForwarder(private val presenter: VideoViewPresenter) : VideoViewManager.TouchListener {
    override fun onTouchEvent(event: MotionEvent) {
        // Touches dispatched through the manager reach this presenter's view.
        presenter.view.forwardTouchEvent(event)
    }
}
