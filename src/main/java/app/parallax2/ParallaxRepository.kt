package app.parallax2

import parallax.PresenterRefreshListener

/**
 * Provide the status of parallax files. Triggers downloads to the filesmanager.
 */
internal interface ParallaxRepository {

    fun addListener(listener: PresenterRefreshListener)

    fun removeListener(listener: PresenterRefreshListener)

    /**
     * The implementation treats this id as a wallpaper id and resolves it to a parallax file id.
     */
    fun getDownloadResult(parallaxId: String): ParallaxDownloadResult

    fun download(parallaxId: String)

    interface ChangeListener {

        fun onChanged()

    }

}
