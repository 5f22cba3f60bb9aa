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

    override fun refreshTime() {
        // Hour and date are refreshed together so they show the same moment.
        view.hourText.updateTime()
        view.dateText.updateTime()
    }
}
