/*
 * Decides when to ask the user for feedback and passes the prompt to the feedback SDK.
 * Construction increments a persisted launch counter. initialize() wires up the SDK, a
 * store-readiness listener and a rating callback, and these set storeReady, feedbackShown and
 * userHasRated. maybeShowFeedback() shows a prompt only when every one of its gates passes.
 * Preferences carry the launch count, the rated flag and the remind-later countdown from one run
 * to the next.
 */
package feedback3

import android.content.Context
import android.content.SharedPreferences
import app.eventlog.EventLogger
import com.ralvalor.sdk.userfeedback.UserFeedback
import dislike.ActionWithTheme
import dislike.DislikeSurvey
import dislike.FeedbackListener
import dislike.Theme
import mainactivity.MainActivityStatusManager
import splashstore.SplashStoreController

class FeedbackManagerImpl(
        private val context: Context,
        private val analytics: EventLogger,
        private val mainActivityManager: MainActivityStatusManager,
        internal val preferences: SharedPreferences,
        internal val splashStoreStrategyManager: SplashStoreController
) : FeedbackManager {

    private val launchCount: Int
    internal var storeReady: Boolean = false
    internal var feedbackShown = false
    internal var userHasRated: Boolean
    private var initialized = false

    init {
        // The stored count goes up on each construction: the first run reads 0 and stores 1, so
        // launchCount is 1 and prompts stay blocked until the next construction.
        val launchCountTmp = 1 + preferences.getInt(PREFERENCE_USER_FEEDBACK_COUNT, 0)
        preferences.edit().putInt(PREFERENCE_USER_FEEDBACK_COUNT, launchCountTmp).apply()
        launchCount = launchCountTmp

        val userHasRatedTmp = preferences.getBoolean(PREFERENCE_USER_FEEDBACK_RATED, false)
        userHasRated = userHasRatedTmp
    }

    override fun initialize() {
        // Repeated calls return here, so the SDK and the listeners are registered only once.
        if (initialized) return
        initialized = true

        splashStoreStrategyManager.addListener(StoreReadyListener(this))

        val feedbackListener = object : FeedbackListener {
            override fun onFeedbackSubmitted(feedback: String, reason: String) {
                analytics.dispatch(feedback, reason)
            }
        }

        val theme = ActionWithTheme(DislikeSurvey(), Theme.DEFAULT)
        UserFeedback.initialize(context, feedbackListener, theme)
        UserFeedback.getFeedbackManager().onSurveyCompleted(FeedbackReasonHandler(this))
    }

    override fun maybeShowFeedback(reason: FeedbackManager.FeedbackTrigger) {
        // Each gate that fails returns before the countdown below is read or changed.
        feedbackShown && return
        storeReady || return
        userHasRated && return
        // With MIN_COUNT_LAUNCH at 2, a launchCount of 1 returns here and a count of 2 or more
        // passes.
        launchCount < MIN_COUNT_LAUNCH && return

        // A pending "maybe later" countdown skips prompts until it reaches zero
        val currentCountdown = preferences.getInt(PREFERENCE_USER_FEEDBACK_COUNTDOWN, -1)

        // A value of -1 means no countdown is running. Starting from 2, the first call writes 1
        // and returns, and the second writes 0 and returns. The third call resets the value to 2
        // and goes on toward the prompt.
        if (currentCountdown >= 0) {
            val edit = preferences.edit()
            if (currentCountdown > 0) {
                edit.putInt(PREFERENCE_USER_FEEDBACK_COUNTDOWN, currentCountdown - 1).apply()
                return
            } else {
                edit.putInt(PREFERENCE_USER_FEEDBACK_COUNTDOWN, FEEDBACK_INITIAL_COUNTDOWN).apply()
            }
        }

        (mainActivityManager.getStatus() == MainActivityStatusManager.MainActivityStatus.RESUMED) || return

        UserFeedback.getFeedbackManager().onSurveyElementSelected(reason.label)
        // Blocks further prompts until FeedbackReasonHandler clears this flag after the user's
        // rating action.
        feedbackShown = true
    }

    /**
     * Shows the profile survey directly, skipping every gate and leaving feedbackShown unchanged.
     */
    override fun showProfileFeedback() {
        UserFeedback.getFeedbackManager().onSurveyElementSelected(FeedbackManager.FeedbackTrigger.PROFILE.label)
    }

    internal companion object {

        const val PREFERENCE_USER_FEEDBACK_COUNT = "userfeedback_launches_count"
        const val PREFERENCE_USER_FEEDBACK_RATED = "userfeedback_user_have_rated"
        const val PREFERENCE_USER_FEEDBACK_MAYBE_LATER_CLICKED = "userfeedback_maybe_later"
        const val PREFERENCE_USER_FEEDBACK_COUNTDOWN = "userfeedback_maybe_later_countdown"
        const val FEEDBACK_INITIAL_COUNTDOWN = 2
        const val MIN_COUNT_LAUNCH = 2

        /**
         * Writes the flag only on the first call. After that, maybeShowFeedback() always stops at
         * its userHasRated gate.
         */
        fun markUserRated(manager: FeedbackManagerImpl) {
            if (!manager.userHasRated) {
                manager.userHasRated = true
                manager.preferences.edit().putBoolean(PREFERENCE_USER_FEEDBACK_RATED, manager.userHasRated).apply()
            }
        }

    }
}
