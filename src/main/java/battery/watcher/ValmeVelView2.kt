package battery.watcher

/**
 * A Battery Watcher Video View displays the video content, showing parts of the video depending on
 * the current battery level.
 */
interface ValmeVelView2 {
    /**
     * Finishes the screen and opens the main screen; finishAffinity2 closes the activities below
     * it instead.
     */
    fun finishAffinity()

    fun playVideo(startProgressMs: Long, videoUrl: String, endProgressMs: Long)

    fun loadVideo(videoUrl: String, destPercent: Float)

    fun showBatteryLevel(batteryLevel: Int)

    fun finishAffinity2()

    fun showVideoView()
}
