/*
 * Shows or hides the clock view and updates its hour and date texts, rescheduling itself each
 * minute while visible.
 */
package ui.homeclock

import android.view.View
import com.ralvalor.wallpaper.home_clock_view.HomeClockView

class HomeClockViewUi(
    private val view: HomeClockView
) : HomeClockUi {
    override fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE
            else View.GONE
    }

    private val nextMinute = Runnable { refreshTime() }

    override fun refreshTime() {
        view.hourText.updateTime()
        view.dateText.updateTime()
        // While shown, the time is refreshed again as the next minute starts.
        view.removeCallbacks(nextMinute)
        // Example: at 45,300 ms past the minute the delay is 14,700 ms, so the refresh lands on
        // the next minute boundary.
        if (view.visibility == View.VISIBLE) view.postDelayed(nextMinute, 60_000 - System.currentTimeMillis() % 60_000)
    }
}
