package feedback

import androidx.viewpager2.widget.ViewPager2
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedbackPromptTest : MainScreenTest() {

    private fun startedOnTheFourthHomePage(): List<String> {
        val pager = MainScreen.start().findViewById<ViewPager2>(R.id.home_view_pager)
        MainScreen.started()
        pager.setCurrentItem(3, false)
        MainScreen.idle()
        return MainScreen.started().map { it.component!!.className }
    }

    @Test
    fun theSecondLaunchPromptsForFeedbackOnTheFourthHomePage() {
        // Other screens (the onboarding, once the patch is in) may open too: only the prompt counts.
        assertFalse(ReviewActivity::class.java.name in startedOnTheFourthHomePage())
        // The first launch's onboarding ends (its last step completes it).
        SolleVik.getOnBoardingManager().onBoardingManager.complete()

        MainScreen.relaunch()

        assertTrue(ReviewActivity::class.java.name in startedOnTheFourthHomePage())
    }
}
