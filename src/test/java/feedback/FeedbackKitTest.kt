/*
 * Runs the user feedback kit on its own, without the app: startKit initializes UserFeedback, swaps
 * the review manager inside AppDependencies for the Play library's FakeReviewManager and records
 * every rating action. promptAndRate starts the survey element, opens the ReviewActivity it
 * launched, taps a rating and then the positive button. stopKit clears AppDependencies so that the
 * next test's initialize builds it again.
 */
package feedback

import android.app.Application
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.di2.AppDependencies
import app.review.ReviewControllerImpl
import com.google.android.play.core.review.testing.FakeReviewManager
import com.ralvalor.sdk.userfeedback.UserFeedback
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import com.ralvalor.wallpaper.R
import dislike.ActionWithTheme
import dislike.DislikeSurvey
import dislike.FeedbackListener
import dislike.RatingCallback
import dislike.Theme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackKitTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val ratings = mutableListOf<RatingCallback.RatingAction>()

    @Before
    fun startKit() {
        UserFeedback.initialize(app, object : FeedbackListener {
            override fun onFeedbackSubmitted(reason: String, comment: String) {}
        }, ActionWithTheme(DislikeSurvey(), Theme.DEFAULT))
        // The Play library's own stand-in for the store's review service.
        (AppDependencies.instance!!.decoderLazy.value as ReviewControllerImpl).manager = FakeReviewManager(app)
        // Every rating action the kit reports goes into ratings, which the test compares as a
        // whole list.
        UserFeedback.getFeedbackManager().onSurveyCompleted(object : RatingCallback {
            override fun onRatingAction(action: RatingCallback.RatingAction) { ratings += action }
        })
    }

    @After
    fun stopKit() {
        AppDependencies.instance = null
    }

    private fun promptAndRate(ratingButton: Int): org.robolectric.android.controller.ActivityController<ReviewActivity> {
        UserFeedback.getFeedbackManager().onSurveyElementSelected("welcome")
        // Consumes the intent the survey element started, which must name ReviewActivity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup()
        controller.get().findViewById<View>(ratingButton).performClick()
        controller.get().findViewById<View>(R.id.user_feedback_button_positive).performClick()
        // Runs what the two clicks posted, before the caller checks finishing and ratings.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun highRatingLeadsToTheStoreReviewFlow() {
        val controller = promptAndRate(R.id.experience_triple_rating_positive)

        // A high rating followed by the positive button closes the prompt and reports exactly one
        // action, the one that moves on to a store review.
        assertEquals(true, controller.get().isFinishing)
        controller.destroy()
        assertEquals(listOf(RatingCallback.RatingAction.GOOD_FEEDBACK_GIVEN_WITH_TRY_STORE_REVIEW), ratings)
    }
}
