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
    private val context: Context,
    private val fileDataSource: FeedbackListener,
    private val repositoryModule: ActionWithTheme,
) {
    /**
     * Each factory reads the companion instance, not this, so instance must be assigned before any
     * value is first read; otherwise !! throws.
     */
    private val repositoryLazy: Lazy2<DislikeManagerImpl> = LazyFactory.create {
        DislikeManagerImpl(
            instance!!.repositoryModule.remoteDataSource
        )
    }

    private val storageLazy: Lazy2<ActionDispatcher> = LazyFactory.create {
        ActionDispatcherImpl()
    }

    private val cacheLazy: Lazy2<SolvoZaLogger> = LazyFactory.create {
        SolvoZaLoggerImpl(
            instance!!.fileDataSource
        )
    }

    private val imageLoaderLazy: Lazy2<FeedbackPreferences> = LazyFactory.create {
        UserFeedbackPreferences(instance!!.context)
    }

    /**
     * Depends on storageLazy and cacheLazy, so reading it also builds those two.
     */
    private val decoderLazy: Lazy2<ReviewController> = LazyFactory.create {
        ReviewControllerImpl(instance!!.storageLazy.value, instance!!.cacheLazy.value)
    }

    private val syncLazy: Lazy2<SourceHolder> = LazyFactory.create {
        SourceHolderImpl()
    }

    private val settingsLazy: Lazy2<ThemeHolder> = LazyFactory.create {
        ThemeHolder(instance!!.repositoryModule.themeBridge)
    }

    /**
     * Needs storageLazy, imageLoaderLazy, decoderLazy and syncLazy; decoderLazy in turn pulls
     * storageLazy and cacheLazy.
     */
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
         * Holds a Context in a static field, hence the lint suppression.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AppDependencies? = null
    }
}
