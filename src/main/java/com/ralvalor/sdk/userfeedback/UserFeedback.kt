/*
 * Entry point for the feedback kit, holding a single dependency graph in AppDependencies.instance.
 * initialize must run before getFeedbackManager, which throws IllegalStateException if the graph
 * is still missing.
 */
package com.ralvalor.sdk.userfeedback

import android.content.Context
import androidx.annotation.Keep
import dislike.ActionWithTheme
import dislike.FeedbackListener
import dislike.DislikeSurveyListener
import app.di2.AppDependencies

@Keep
class UserFeedback {
    companion object {
        fun getFeedbackManager(): DislikeSurveyListener {
            // Fails fast with the given message instead of the bare NullPointerException the !!
            // below would raise.
            check(AppDependencies.instance != null) {
                "The UserFeedBackKit is not initialized, please initialize it first."
            }
            return AppDependencies.instance!!.analyticsLazy.value
        }

        @JvmStatic
        fun initialize(
            context: Context,
            eventDelegate: FeedbackListener,
            reviewPopup: ActionWithTheme
        ) {
            // Only the first call builds the graph; later calls are ignored, even when they pass a
            // different listener or popup.
            if (AppDependencies.instance == null) {
                val applicationContext = context.applicationContext
                // The graph is given the application context, so it does not keep a reference to
                // an Activity passed in as context.
                val graph = AppDependencies(applicationContext, eventDelegate, reviewPopup)
                AppDependencies.instance = graph
                graph.decoderLazy.value.initialize(context)
            }
        }
    }
}
