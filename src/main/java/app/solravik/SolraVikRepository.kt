package app.solravik

/**
 * Provides the download status of ringtone files.
 */
interface SolraVikRepository {

    fun download(ringtoneId: String)

    fun addListener(listener: ChangeListener)

    /**
     * Returns 1 when the file is not downloaded or in error, 2 while it is pipelined, 3 once downloaded.
     */
    fun getStatus(ringtoneId: String): Int

    fun removeListener(listener: ChangeListener)

    companion object {
        const val STATUS_NOT_DOWNLOADED: Int = 1
        const val STATUS_PIPELINED: Int = 2
        const val STATUS_DOWNLOADED: Int = 3
    }

    interface ChangeListener {

        // Receives the ringtone id, found from the completed file id.
        fun onChanged(ringtoneId: String)

    }

}
