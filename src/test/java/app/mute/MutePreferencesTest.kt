/*
 * Checks that MutePreferences stores the mute flag in shared preferences and calls listeners only
 * when the value actually changes.
 */
package app.mute

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MutePreferencesTest {

    /**
     * Uses its own preferences file, so stored state from other code does not affect this test.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("mute_test", Context.MODE_PRIVATE)

    @Test
    fun muteIsStoredAndNotifiedOnlyOnChange() {
        var changes = 0
        val controller = MutePreferences(prefs)
        controller.addListener(object : MuteController.MuteListener {
            override fun onChanged() { changes++ }
        })

        controller.mute()
        // A second mute changes nothing, so it must not notify.
        controller.mute()

        assertEquals(1, changes)
        // A new instance on the same preferences reads the stored flag.
        assertTrue(MutePreferences(prefs).isMuted())
        controller.unmute()
        assertFalse(MutePreferences(prefs).isMuted())
        // The unmute is a real change, so the count rises to 2.
        assertEquals(2, changes)
    }
}
