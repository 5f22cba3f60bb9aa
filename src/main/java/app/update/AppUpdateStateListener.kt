/*
 * Handles update manager events for the presenter. A state change repeats the presenter's
 * visibility and indeterminate logic, and a download progress event scales a fraction to a
 * percentage.
 */
package app.update

import appupdate.AppUpdateManager

internal class AppUpdateStateListener(presenter: AppUpdatePresenter) : AppUpdateManager.AppUpdateListener {
    private val presenter: AppUpdatePresenter = presenter

    override fun onStateChanged() {
        val state = presenter.appUpdateManager.getState()
        val isVisible = state == 1 || state == 4
        presenter.view.setVisible(isVisible)
        val view = presenter.view

        if (presenter.appUpdateManager.getState() == 1) {
            view.stopIndeterminate()
        } else if (presenter.appUpdateManager.getState() == 4) {
            view.startIndeterminate()
        }
    }

    override fun onDownloadProgress(progress: Float) {
        // For example, 0.42 becomes 42; toInt truncates, so 0.999 gives 99.
        presenter.view.setProgress((progress * 100).toInt())
    }
}
