/*
 * Contract for the in-app review sequence: initialize, request review info, check readiness, then
 * launch on an Activity; callbacks report onReady when the info arrives and onFinished after the
 * flow.
 */
package app.review

import android.app.Activity
import android.content.Context
import feedback.ReviewRequestCallback

interface ReviewController {

    fun reset()
    fun initialize(context: Context)
    fun addListener(listener: ReviewRequestCallback)
    fun isReady(): Boolean
    fun requestReview()
    fun launch(activity: Activity)
    fun removeListener(listener: ReviewRequestCallback)

    interface ReviewCallback {
        fun onReady()
        fun onFinished()
    }
}
