package app.parallax2


/**
 * Provide the status of parallax files. Triggers downloads to the filesmanager.
 */
interface ParallaxRepository {

    fun addListener(listener: ParallaxRepository.ChangeListener)

    fun removeListener(listener: ParallaxRepository.ChangeListener)

    /**
     * The implementation treats this id as a wallpaper id and resolves it to a parallax file id.
     */
    fun getDownloadResult(parallaxId: String): ParallaxDownloadResult

    fun download(parallaxId: String)

    interface ChangeListener {

        fun onChanged()

    }

}
