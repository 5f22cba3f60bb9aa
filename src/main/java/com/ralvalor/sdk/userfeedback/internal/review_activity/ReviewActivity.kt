/*
 * Shows the review screen across the whole window and sends both the system back gesture and the
 * dismiss button to one lazily built ReviewDismissHandler, which also gets the activity's destroy
 * event.
 */
package com.ralvalor.sdk.userfeedback.internal.review_activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.ralvalor.wallpaper.R

import app.di2.AppDependencies
import review.dismiss.BackPressHandler
import review.dismiss.DismissBackCallback
import review.dismiss.ReviewDismissHandler

/**
 * A full screen review activity.
 */
class ReviewActivity : AppCompatActivity() {

    /**
     * The handler is built on the first back press, dismiss click or onDestroy, and the !! throws
     * if AppDependencies.instance was never set.
     */
    private val controllerLazy: Lazy<BackPressHandler> = lazy {
        val currentActionDispatcher = AppDependencies.instance!!.storageLazy.value
        val currentCacheLogger = AppDependencies.instance!!.cacheLazy.value
        ReviewDismissHandler(currentActionDispatcher, this, currentCacheLogger)
    }
    internal val userAction by controllerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mwm_user_feedback_review_activity)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        onBackPressedDispatcher.addCallback(this, DismissBackCallback {
            controllerLazy.value.onBackPressed()
        })
        findViewById<View>(R.id.dismiss_button).setOnClickListener {
            controllerLazy.value.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value here creates the handler even if it was never used, so onDestroy always
        // reaches it.
        controllerLazy.value.onDestroy()
    }
}
