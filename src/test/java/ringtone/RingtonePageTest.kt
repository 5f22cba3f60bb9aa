/*
 * Drives the ringtone page of the main screen through its views. A category chip narrows the list.
 * A row plays its preview and switches icons while playback runs. The set dialog writes the alarm
 * sound through a provider registered under the media authority. A locked ringtone opens the
 * reward modal. The all helper walks the view tree so the tests can find rows and chips by type
 * and text.
 */
package ringtone

import android.app.AppOpsManager
import android.media.RingtoneManager
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import app.ringtone4.RingtoneFilterItemView
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.ads_modal_view.DrariLinView
import com.ralvalor.wallpaper.ringtone_view.RingtoneView
import drawermenu.MenuEntry
import filekitstub.FileServiceStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import ringtone2.RingtoneRowView

class RingtonePageTest : MainScreenTest() {

    /**
     * Depth first with the root first: collects the view itself when it is a T, then every
     * descendant of a ViewGroup in child order.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * Opens the tab and finds the page view in it; the double bang fails the test when the page is
     * missing.
     */
    private fun openRingtones() = MainScreen.find(MainScreen.openTab(MenuEntry.RINGTONES), RingtoneView::class.java)!!

    private fun titles(page: RingtoneView) = all(page, RingtoneRowView::class.java).map { it.titleText.text.toString() }

    /** Taps the play button of the row titled [title] once its mp3 is downloaded. */
    private fun play(page: RingtoneView, title: String): RingtoneRowView {
        // first throws when no row has that title.
        val row = all(page, RingtoneRowView::class.java).first { it.titleText.text == title }
        MainScreen.idleUntil { row.pauseCard.visibility == View.VISIBLE }
        row.pauseCard.performClick()
        MainScreen.idle()
        return row
    }

    @Test
    fun aCategoryChipCutsTheRows() {
        val page = openRingtones()
        val list = page.findViewById<RecyclerView>(R.id.ringtone_view_recycler_view)
        // The count is four ringtone rows plus two items that are not rows; those two stay after
        // filtering, as 2 + 2 below shows.
        assertEquals(2 + 4, list.adapter!!.itemCount)

        // The chip is found by its shown name, then its card is clicked as a user would.
        val calm = all(page, RingtoneFilterItemView::class.java).first { it.findViewById<android.widget.TextView>(R.id.categoryNameText).text == "Calm" }
        calm.findViewById<CardView>(R.id.categoryCardView).performClick()
        MainScreen.idle()

        assertEquals(2 + 2, list.adapter!!.itemCount)
        assertEquals(listOf("Campfire", "Water drop"), titles(page))
    }

    @Test
    fun aRowPlaysItsDownloadedPreviewShowingPauseUntilItEnds() {
        val row = play(openRingtones(), "Thunder")

        assertEquals("thunder", AppGraph.instance!!.ringtoneAudioPlayerManager.value.getCurrentId())
        assertEquals(View.VISIBLE, row.playCard.visibility)

        // The player runs as time passes: pause shows while the preview plays, play once it ends.
        val pause = mutableListOf(row.pauseIcon.visibility)
        repeat(100) {
            // Keeps working until the recorded visibilities, with leading GONE values dropped,
            // read VISIBLE then GONE. Each round sleeps 20 ms and advances the main looper 10 ms,
            // for at most 100 rounds. For example, GONE, VISIBLE, GONE reduces to VISIBLE, GONE
            // and ends the work.
            if (pause.dropWhile { it == View.GONE } != listOf(View.VISIBLE, View.GONE)) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                // Only changes are appended, so a long VISIBLE stretch is recorded once.
                if (row.pauseIcon.visibility != pause.last()) pause += row.pauseIcon.visibility
            }
        }
        assertEquals(listOf(View.VISIBLE, View.GONE), pause.dropWhile { it == View.GONE })
        assertEquals(View.VISIBLE, row.playIcon.visibility)
    }

    @Test
    fun theSetDialogMakesItTheAlarmSoundAndSaysSo() {
        val media = Robolectric.setupContentProvider(MediaFilesProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(application.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), application.packageName, AppOpsManager.MODE_ALLOWED)
        val row = play(openRingtones(), "Thunder")

        // On a playing row, the play card opens the popup with the set choices.
        row.playCard.performClick()
        val popup = shadowOf(application).latestPopupWindow
        popup.contentView.findViewById<View>(R.id.button_alarm).performClick()
        MainScreen.idle()

        val uri = RingtoneManager.getActualDefaultRingtoneUri(application, RingtoneManager.TYPE_ALARM)
        // The alarm URI maps to a provider file holding exactly the bytes of FileServiceStub.MP3.
        assertEquals(FileServiceStub.MP3.toList(), media.files.getValue(uri).readBytes().toList())
        assertEquals("Set as alarm sound", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ringtoneSetTypeLabel).text)
        // The popup closes once a choice is made.
        assertFalse(popup.isShowing)
    }

    @Test
    fun aLockedRingtoneOpensTheRewardModalInsteadOfTheSetDialog() {
        val page = openRingtones()
        val modal = MainScreen.find(page.rootView, DrariLinView::class.java)!!
        // The modal is in the view hierarchy from the start but hidden.
        assertEquals(View.GONE, modal.visibility)

        play(page, "Campfire").playCard.performClick()
        MainScreen.idle()

        assertEquals(View.VISIBLE, modal.visibility)
        // No popup was ever shown, so the set choices never opened.
        assertNull(shadowOf(application).latestPopupWindow)
    }
}
