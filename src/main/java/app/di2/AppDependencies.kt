/*
 * Builds the app's service objects through LazyFactory blocks, each held as a Lazy2 field. Every
 * block reaches its inputs through the companion instance with !!, not through this object, so
 * instance must be assigned before any block runs, or it throws NullPointerException. Some blocks
 * read other fields' values. Building analyticsLazy pulls in the storage, image loader, decoder
 * and sync objects, and decoderLazy in turn pulls in storage and cache.
 */
package app.di2

import android.annotation.SuppressLint
import android.content.Context
import app.lazy.LazyFactory
import app.actions.ActionDispatcher
import app.actions.ActionDispatcherImpl
import app.review.ReviewController
import app.review.ReviewControllerImpl
import solvoza.SolvoZaLogger
import solvoza.SolvoZaLoggerImpl
import dislike.ActionWithTheme
import dislike.FeedbackListener
import dislike2.DislikeManagerImpl
import feedback2.FeedbackPreferences
import feedback2.UserFeedbackPreferences
import theme.ThemeHolder
import app.lazy.Lazy2
import review.prompt.ReviewPrompt
import source.SourceHolder
import source.SourceHolderImpl

class AppDependencies(
    val context: Context,
    private val fileDataSource: FeedbackListener,
    private val repositoryModule: ActionWithTheme,
) {
    val repositoryLazy: Lazy2<DislikeManagerImpl> = LazyFactory.create {
        DislikeManagerImpl(
            instance!!.repositoryModule.dislikeSurvey
        )
    }

    val storageLazy: Lazy2<ActionDispatcher> = LazyFactory.create {
        ActionDispatcherImpl()
    }

    val cacheLazy: Lazy2<SolvoZaLogger> = LazyFactory.create {
        SolvoZaLoggerImpl(
            instance!!.fileDataSource
        )
    }

    val imageLoaderLazy: Lazy2<FeedbackPreferences> = LazyFactory.create {
        UserFeedbackPreferences(instance!!.context)
    }

    val decoderLazy: Lazy2<ReviewController> = LazyFactory.create {
        // This block reads storageLazy and cacheLazy values, so those objects are built first
        // whenever this block runs.
        ReviewControllerImpl(instance!!.storageLazy.value, instance!!.cacheLazy.value)
    }

    val syncLazy: Lazy2<SourceHolder> = LazyFactory.create {
        SourceHolderImpl()
    }

    val settingsLazy: Lazy2<ThemeHolder> = LazyFactory.create {
        ThemeHolder(instance!!.repositoryModule.theme)
    }

    val analyticsLazy: Lazy2<ReviewPrompt> = LazyFactory.create {
        ReviewPrompt(
            instance!!.storageLazy.value,
            instance!!.context,
            instance!!.imageLoaderLazy.value,
            instance!!.decoderLazy.value,
            instance!!.syncLazy.value)
    }

    companion object {
        /**
         * This is the static holder that every lazy block reads. The lint suppression allows a
         * Context to be held in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AppDependencies? = null
    }
}
