package ads.modal

import app.analytics.WallpaperEventTracker
import app.tabs.state.TabSelector

class ModalStateListener(val presenter: DrariLinPresenter) : TabSelector.SelectionListener {
    /**
     * Runs on every selection change, so DISPLAYED is sent on each change that leaves a selection
     * in place.
     */
    override fun onChanged() {
        presenter.view.setVisible(presenter.hasAdData())

        // Countdown can only be active while ad content exists; stop it otherwise.
        val shouldRunCountdown = presenter.isCountdownRunning() && presenter.hasAdData()
        presenter.view.setTimerRunning(shouldRunCountdown)

        // When content is available, report the display and request a reward load.
        if (presenter.hasAdData()) {
            presenter.sendEvent(WallpaperEventTracker.AdModalAction.DISPLAYED)
            presenter.rewardManager.requestLoad()
        }
    }
}
