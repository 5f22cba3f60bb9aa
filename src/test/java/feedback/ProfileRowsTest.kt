/*
 * Runs the started app on its Profile page and checks each row there: the feedback card's rating
 * prompt and its survey layout, maybe-later, the touch and vibration toggles, the hidden developer
 * mode, the page labels and the theme picker. openProfile starts the app, switches to Profile and
 * lays the list out tall so every row exists. It then drains the started-activities queue, so a
 * later nextStartedActivity sees only what the test triggered. Events are checked through
 * MainScreen.arrived, stored choices through shared preferences.
 */
package feedback

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.di.AppGraph
import app.settings.ui.SettingItemView
import app.themeview.ThemeToggleView
import cardtheme.ThemedCardView
import com.ralvalor.sdk.userfeedback.internal.popup_view.PopupView
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.value
import com.ralvalor.wallpaper.gravity_view_top_bar_view.SolbeToTopBarView
import com.ralvalor.wallpaper.home_fullscreen_toggle_view.HomeFullscreenToggleView
import com.ralvalor.wallpaper.profile_view.ProfileView
import com.ralvalor.wallpaper.profile_view_top_bar_view.ProfileViewTopBarView
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView
import com.ralvalor.wallpaper.wallpapers_view_top_bar_view.WallpapersTopBarView
import devsettings.DevModeCardView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settings.item.SettingsRowView
import themepreview.ThemePreviewView
import wallpaper.theme.ThemedTextView
import wallpapers.categoryrow.CategoryRowView

/** The rows of the Profile page, as the running app lays them out, and the labels of the pages. */
@RunWith(RobolectricTestRunner::class)
class ProfileRowsTest : MainScreenTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun openProfile(): View {
        val profile = MainScreen.find(MainScreen.start().window.decorView, ProfileView::class.java)!!
        // Switches the page through the navigator, not the tab bar, then drains the looper so the
        // page shows.
        AppGraph.Services.pageNavigator.setPage(MenuEntry.PROFILE)
        MainScreen.idle()
        // Tall enough for every row to be laid out.
        profile.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // Layout follows the forced measure, so every row's view is created and bound.
        profile.recyclerView.layout(0, 0, 1080, 20000)
        MainScreen.idle()
        // Drops the activities started so far, such as screens opened at startup.
        MainScreen.started()
        return profile
    }

    /** Profile's feedback card opens the rating prompt; returns the prompt's screen. */
    private fun openPrompt(): ActivityController<ReviewActivity> {
        // The first ThemedCardView under Profile is taken as the feedback card; its action view
        // starts the prompt.
        MainScreen.find(openProfile(), ThemedCardView::class.java)!!.actionView.performClick()
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(ReviewActivity::class.java.name, prompt.component!!.className)
        return Robolectric.buildActivity(ReviewActivity::class.java, prompt).setup()
    }

    /**
     * The PopupView inside the prompt's window; the !! makes the test fail if it is missing.
     */
    private fun ActivityController<ReviewActivity>.popup() = MainScreen.find(get().window.decorView, PopupView::class.java)!!

    @Test
    fun theFeedbackCardOpensTheRatingPromptWithEveryTextInWords() {
        // Every visible text of the prompt, in view-tree order, checked as one list.
        assertEquals(listOf("Enjoying the app?", "How would you rate your experience so far?", "Pick one",
            "Your answer helps us make the app better.", "Bad", "OK", "Great", "Send", "Maybe later"), texts(openPrompt().popup()))
    }

    @Test
    fun badThenSendShowsTheSurveyWhoseTickedReasonReachesTheEventBackend() {
        val prompt = openPrompt()
        val popup = prompt.popup()
        val close = prompt.get().findViewById<View>(R.id.dismiss_button)
        // Fails if the view has no visible part on screen, and otherwise returns its visible
        // rectangle in screen coordinates.
        fun shown(view: View) = Rect().also { assertTrue(view.getGlobalVisibleRect(it)) }
        val screen = shown(prompt.get().findViewById(android.R.id.content))
        // Vertically centred within 1 px. For example, with the content area spanning 0 to 2000
        // and the popup 600 to 1400, both gaps are 600.
        assertTrue(shown(popup).let { Math.abs(it.top - screen.top - (screen.bottom - it.bottom)) <= 1 })
        assertFalse(Rect.intersects(shown(popup), shown(close)))
        // Bad followed by send swaps the popup's content for the survey, after which the popup
        // must still stay clear of the close button.
        popup.experienceView.negativeButton.performClick()
        popup.submitButton.performClick()
        MainScreen.idle()
        assertFalse(Rect.intersects(shown(popup), shown(close)))
        val survey = popup.dislikeSurveyView
        assertTrue(survey.isShown && survey.height > 0)
        assertEquals("What went wrong?", survey.titleView.text.toString())
        val rows = (0 until survey.reasonsContainer.childCount).map { survey.reasonsContainer.getChildAt(it) }
        // Each reason row starts at or below the bottom of the row above it, so no two rows
        // overlap.
        rows.zipWithNext { above, below -> assertTrue(below.top >= above.bottom) }
        for (row in rows) {
            val label = row.findViewById<TextView>(R.id.dislike2_item_textview)!!
            val lines = label.layout
            // The label shows text, its last line is not cut off with an ellipsis, all its lines
            // fit its height, and the label ends inside its row.
            assertTrue(label.text.isNotEmpty() && lines.getEllipsisCount(lines.lineCount - 1) == 0 && lines.height <= label.height && label.bottom <= row.height)
            // The character before each line start is a space, so every wrap falls between words
            // rather than inside a word.
            assertTrue((1 until lines.lineCount).all { label.text[lines.getLineStart(it) - 1] == ' ' })
        }
        (popup.parent as View).scrollTo(0, popup.bottom)
        assertFalse(Rect.intersects(shown(popup), shown(close)))
        // The visible height must equal the button's full height, so no part of it is clipped.
        assertTrue(shown(popup.submitButton).height().let { it > 0 && it == popup.submitButton.height })

        // Ticking the first row selects exactly one reason.
        rows[0].performClick()
        val ticked = survey.selectedDislikeReasons
        assertEquals(1, ticked.size)
        popup.submitButton.performClick()
        assertFalse(survey.isShown)

        val sent = MainScreen.arrived("user_satisfaction_whats_wrong_feedback").single()
        val reasons = JSONObject(sent.getString("value")).getJSONArray("reasons")
        // The reasons in the sent event equal the ticked ones, in the same order.
        assertEquals(ticked, (0 until reasons.length()).map { reasons.getString(it) })
        close.performClick()
        assertTrue(prompt.get().isFinishing)
    }

    @Test
    fun maybeLaterClosesThePromptLogsItAndPutsThePromptOff() {
        val prompt = openPrompt()
        prompt.popup().dismissButton.performClick()

        assertTrue(prompt.get().isFinishing)
        // value() parses the event's value field as JSON and reads its reason.
        assertEquals(listOf("maybe-later"), MainScreen.arrived("user_satisfaction_popup_dismissed").map { it.value("reason") })
        prompt.destroy()
        // Read after the activity is destroyed, so the maybe-later flag has to be stored and not
        // only held by the screen.
        assertTrue(app.getSharedPreferences("user_feedback", Context.MODE_PRIVATE).getBoolean("userfeedback_maybe_later", false))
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
        // The default is the opposite of the expected value, so a missing key fails the check
        // instead of passing by default.
        assertEquals(touch.toggle.isChecked, app.getSharedPreferences("unity_touch_enable", Context.MODE_PRIVATE).getBoolean("unity_touch_enable", !touch.toggle.isChecked))
        assertNotEquals(vibrationBefore, vibrationToggle.isChecked)
        assertEquals(vibrationToggle.isChecked, app.getSharedPreferences("vibration", Context.MODE_PRIVATE).getBoolean("vibration_enable", !vibrationToggle.isChecked))
    }

    @Test
    fun tappingTheVersionCardElevenTimesAsksThePasswordThenOpensDevMode() {
        val profile = openProfile()
        val card = MainScreen.find(profile, DevModeCardView::class.java)!!
        val touch = MainScreen.find(profile, SettingsRowView::class.java)!! // a developer's row
        // Before developer mode is on, the touch row is hidden.
        assertEquals(View.GONE, touch.visibility)

        // Eleven taps bring up the password dialog, the latest one shown.
        repeat(11) { card.clickTarget.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Types the password the dialog accepts, then confirms with the positive button.
        MainScreen.find(dialog.window!!.decorView, EditText::class.java)!!.setText("iamdev")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        MainScreen.idle()

        // The stored flag makes the hidden developer row visible without reopening the page.
        assertTrue(app.getSharedPreferences("dev_mode", Context.MODE_PRIVATE).getBoolean("is_dev", false))
        assertEquals(View.VISIBLE, touch.visibility)
    }

    /** The texts of the TextViews under [view] that show. */
    private fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree. A TextView, including buttons that extend it,
        // gives its text and is not searched further.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePagesLabelTheirTitlesRowsAndButtons() {
        val profile = openProfile()
        assertEquals(listOf("Profile"), texts(MainScreen.find(profile, ProfileViewTopBarView::class.java)!!))
        assertEquals("Profile", MainScreen.find(profile, ThemedTextView::class.java)!!.textView.text)
        assertEquals(listOf("Theme"), texts(MainScreen.find(profile, ThemePreviewView::class.java)!!))
        assertEquals("Touch interaction", MainScreen.find(profile, SettingsRowView::class.java)!!.title.text)
        assertEquals("Vibration", MainScreen.find(profile, SettingItemView::class.java)!!.title.text)
        assertEquals(listOf("Tell us what you think", "Open"), texts(MainScreen.find(profile, ThemedCardView::class.java)!!))
        // The version card's visible texts, in order: its action label, its caption and the
        // version number.
        assertEquals(listOf("Open", "Version", "4.05.00"), texts(MainScreen.find(profile, DevModeCardView::class.java)!!))

        val root = profile.rootView
        // Each tab switch drains the looper, so the page it shows is populated before the label
        // checks.
        MainScreen.tapTab(root, MenuEntry.HOME)
        assertEquals(listOf("Fullscreen"), texts(MainScreen.find(root, HomeFullscreenToggleView::class.java)!!))
        MainScreen.tapTab(root, MenuEntry.GRAVITY)
        assertEquals("Gravity", MainScreen.find(root, SolbeToTopBarView::class.java)!!.titleText.text)
        MainScreen.tapTab(root, MenuEntry.WALLPAPERS)
        assertEquals(listOf("Wallpapers"), texts(MainScreen.find(root, WallpapersTopBarView::class.java)!!))

        // Opens the full list of the first category row.
        MainScreen.find(root, CategoryRowView::class.java)!!.findViewById<View>(R.id.see_all_button).performClick()
        MainScreen.idle()
        val list = MainScreen.find(root, WallpaperListView::class.java)!!
        // The selection button shows only the list's action label, and the list shows neither the
        // default label nor a retry text.
        assertEquals(listOf(list.actionLabel.text.toString()), texts(list.findViewById(R.id.ourSelectionButton)))
        assertFalse(texts(list).any { it == "Our selection" || it == "Retry" })
    }

    @Test
    fun theThemeRowOpensThePickerAndTheChosenModeRecoloursThePagesOrFollowsTheNightMode() {
        val profile = openProfile()
        val header = MainScreen.find(profile, ThemedTextView::class.java)!!.textView
        // The title colours for the light and the dark theme, compared with the header's current
        // text colour.
        val light = ContextCompat.getColor(app, R.color.app_toolbar_title_light)
        val dark = ContextCompat.getColor(app, R.color.app_toolbar_title_dark)
        // Opens the picker from the theme row, taps one of its buttons, and checks that the picker
        // closed.
        fun choose(button: Int) {
            MainScreen.find(profile, ThemePreviewView::class.java)!!.performClick()
            val popup = shadowOf(app).latestPopupWindow
            (popup.contentView as ThemeToggleView).findViewById<View>(button).performClick()
            MainScreen.idle()
            assertFalse(popup.isShowing)
        }
        // The device is in day mode and the theme follows it.
        assertEquals(light, header.currentTextColor)

        choose(R.id.secondary_button)
        // secondary_button gives the dark colour even though the device is in day mode.
        assertEquals(dark, header.currentTextColor)

        // Switches the device to night mode from now on.
        RuntimeEnvironment.setQualifiers("+night")
        choose(R.id.primary_button)
        // primary_button gives the light colour even in night mode, so that choice does not follow
        // the device.
        assertEquals(light, header.currentTextColor)
        choose(R.id.action_button)
        // action_button stores "system" and, with the device at night, gives the dark colour.
        assertEquals(dark, header.currentTextColor)
        assertEquals("system", app.getSharedPreferences("theme_selection", Context.MODE_PRIVATE).getString("theme-selected", null))
    }
}
