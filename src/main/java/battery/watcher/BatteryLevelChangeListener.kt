package battery.watcher

import battery.BatteryLevelSource

/**
 * Updates the view when the battery level changes and loads the video on the first change.
 */
class BatteryLevelChangeListener(private val presenter: ValmeVelPresenter) : BatteryLevelSource.LevelListener {

    override fun onLevelChanged() {
        // The level is a 0..1 fraction, shown truncated: 0.47 gives 47, 0.999 gives 99.
        val battery = ((this.presenter.batteryLevelManager.getLevel()) * 100).toInt()
        this.presenter.view.showBatteryLevel(battery)

        // The video is loaded here at most once; onCreate sets the same flag.
        if (!this.presenter.videoStarted) {
            val currentVideoPath = this.presenter.getCurrentVideoPath()
            val i = this.presenter
            val destPercent = i.batteryLevelManager.getLevel()
            this.presenter.view.loadVideo(currentVideoPath, destPercent)
            this.presenter.videoStarted = true
        }
    }
}
