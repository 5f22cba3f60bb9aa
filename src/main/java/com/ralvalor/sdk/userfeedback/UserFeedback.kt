package com.ralvalor.sdk.userfeedback

import android.content.Context
import androidx.annotation.Keep
import dislike.ActionWithTheme
import dislike.FeedbackListener
import dislike.FeedbackManager
import graph.FeedbackGraph

@Keep
class UserFeedback {
    companion object {
        /**
         * Throws IllegalStateException until initialize() has run.
         */
        fun getFeedbackManager(): FeedbackManager {
            check(FeedbackGraph.instance != null) {
                "The UserFeedBackKit is not initialized, please initialize it first."
            }
            return FeedbackGraph.instance!!.feedbackManager.value
        }

        @JvmStatic
        fun initialize(
            context: Context,
            eventDelegate: FeedbackListener,
            reviewPopup: ActionWithTheme
        ) {
            // Later calls do nothing, so the first listener and popup stay in use.
            if (FeedbackGraph.instance == null) {
                // Keeping the application context stops the graph from holding on to an activity.
                val applicationContext = context.applicationContext
                val graph = FeedbackGraph(applicationContext, eventDelegate, reviewPopup)
                FeedbackGraph.instance = graph
                graph.startupManager.value.start(context)
            }
        }
    }
}
