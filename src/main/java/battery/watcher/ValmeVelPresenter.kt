/*
 * Drives the battery watcher screen. onCreate requires a current watcher id whose video file is
 * downloaded. If either check fails, it passes an IllegalStateException to the handler's onRetry
 * and closes the view. Otherwise it registers the connection and level listeners, loads the video
 * at the current level and shows the percentage. getCurrentVideoPath, used by playClip and the
 * level listener, throws when these conditions no longer hold. onDestroy removes both listeners.
 */
package battery.watcher

import battery.BatteryLevelSource
import battery.ValmeVel
import drabevan.ValmeVelRepository
import valmevel.ValmeVelCurrentManager
import errors.IllegalStateHandler
import app.di3.AssetDownloader
import app.di3.DownloadState

class ValmeVelPresenter(
        view: ValmeVelViewActions,
        private val analyticsManager: IllegalStateHandler,
        val batteryConnectionManager: ValmeVel,
        val batteryLevelManager: BatteryLevelSource,
        private val valmeVelCurrentManager: ValmeVelCurrentManager,
        private val valmeVelRepository: ValmeVelRepository,
        private val filesManager: AssetDownloader
) : ValmeVelPresenterContract {

    val view: ValmeVelView2 = view
    /**
     * Set to true after the first load, so BatteryLevelChangeListener skips its own first-change
     * load.
     */
    var videoStarted: Boolean = false
    /**
     * Both listeners are kept in fields so onDestroy removes the same instances that onCreate
     * added.
     */
    private val connectionListener = BatteryConnectionChangeListener(this)
    private val levelListener = BatteryLevelChangeListener(this)

    override fun onCreate() {
        val currentValmeVelId = valmeVelCurrentManager.currentId

        if (currentValmeVelId == null) {
            analyticsManager.onRetry(IllegalStateException("Current battery watcher is null"))
            this.view.finishAffinity2()
            return
        } else {
            val currentId = valmeVelCurrentManager.currentId
            // currentId is read again here. It is null only if the id was cleared after the first
            // check, and a null state also fails the DOWNLOADED test below.
            var format = if (currentId == null) null else filesManager.getState(valmeVelRepository.getValmeVel(currentId).videoMwmFileId)
            if(format != DownloadState.DOWNLOADED){
                analyticsManager.onRetry(IllegalStateException("Current battery watcher not downloaded"))
                this.view.finishAffinity2()
                return
            }
        }

        // Leave the screen once the device stops charging
        batteryConnectionManager.addChangeListener(connectionListener)

        // Monitor changes to the battery level
        batteryLevelManager.addListener(levelListener)

        // The video is loaded immediately rather than waiting for the first level change.
        this.view.loadVideo(getCurrentVideoPath(), batteryLevelManager.getLevel())
        videoStarted = true
        // Converts the level fraction to a whole percent, truncating: 0.479 becomes 47.
        this.view.showBatteryLevel((batteryLevelManager.getLevel() * 100).toInt())
    }

    // Returns the local path of the current battery watcher video
    fun getCurrentVideoPath(): String {
        // A missing id throws IllegalArgumentException, whereas an undownloaded file throws
        // IllegalStateException.
        val currentValmeVelId = valmeVelCurrentManager.currentId ?: throw IllegalArgumentException("There is no current battery watcher set")
        val fileName = valmeVelRepository.getValmeVel(currentValmeVelId).videoMwmFileId
        if (filesManager.getState(fileName) != DownloadState.DOWNLOADED) {
            throw IllegalStateException("Must be downloaded")
        }

        return filesManager.resolvePath(fileName)
    }

    /**
     * Play a video clip between the given progress values
     */
    override fun playClip(startProgressMs: Long, endProgressMs: Long) {
        // Throws if the file stopped being downloaded after onCreate.
        val videoSource = getCurrentVideoPath()
        this.view.playVideo(startProgressMs, videoSource, endProgressMs)
    }

    override fun showLoading() {
        this.view.showVideoView()
    }

    override fun showError() {
        // Uses the view's finishAffinity, not the finishAffinity2 used when the checks in onCreate
        // fail.
        this.view.finishAffinity()
    }

    override fun onDestroy() {
        batteryConnectionManager.removeChangeListener(connectionListener)
        batteryLevelManager.removeListener(levelListener)
    }


}
