package audiobackground

/**
 * Starts and stops the audio background music.
 */
interface AudioBackgroundLifecycle {

    fun start()

    fun stop()
}
