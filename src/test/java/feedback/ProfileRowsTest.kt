package feedback

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.di.AppGraph
import app.settings.ui.SettingItemView
import cardtheme.ThemedCardView
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.profile_view.ProfileView
import devsettings.DevModeCardView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.item.SettingsRowView

/** The rows of the Profile page, as the running app lays them out. */
@RunWith(RobolectricTestRunner::class)
class ProfileRowsTest : MainScreenTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun openProfile(): View {
        val profile = MainScreen.find(MainScreen.start().window.decorView, ProfileView::class.java)!!
        AppGraph.Services.downloadStore.setPage(MenuEntry.PROFILE)
        MainScreen.idle()
        // Tall enough for every row to be laid out.
        profile.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        profile.recyclerView.layout(0, 0, 1080, 20000)
        MainScreen.idle()
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return profile
    }

    @Test
    fun theFeedbackCardOpensTheRatingPrompt() {
        val profile = openProfile()

        MainScreen.find(profile, ThemedCardView::class.java)!!.actionView.performClick()

        assertEquals(ReviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSettingsRowsToggleTouchAndVibration() {
        val profile = openProfile()
        val touch = MainScreen.find(profile, SettingsRowView::class.java)!!
        val vibration = MainScreen.find(profile, SettingItemView::class.java)!!
        val touchBefore = touch.toggle.isChecked
        val vibrationToggle = vibration.findViewById<SwitchCompat>(R.id.setting_item_toggle)
        val vibrationBefore = vibrationToggle.isChecked

        touch.clickArea.performClick()
        vibration.findViewById<View>(R.id.setting_item_click).performClick()

        assertNotEquals(touchBefore, touch.toggle.isChecked)
        assertEquals(touch.toggle.isChecked, app.getSharedPreferences("unity_touch_enable", Context.MODE_PRIVATE).getBoolean("unity_touch_enable", !touch.toggle.isChecked))
        assertNotEquals(vibrationBefore, vibrationToggle.isChecked)
        assertEquals(vibrationToggle.isChecked, app.getSharedPreferences("vibration", Context.MODE_PRIVATE).getBoolean("vibration_enable", !vibrationToggle.isChecked))
    }

    @Test
    fun tappingTheVersionCardElevenTimesAsksThePasswordThenOpensDevMode() {
        val card = MainScreen.find(openProfile(), DevModeCardView::class.java)!!

        repeat(11) { card.clickTarget.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        MainScreen.find(dialog.window!!.decorView, EditText::class.java)!!.setText("iamdev")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        MainScreen.idle()

        assertTrue(app.getSharedPreferences("dev_mode", Context.MODE_PRIVATE).getBoolean("is_dev", false))
    }
}
