package app.solravik

import ringtoneui.RingtonePresenterListener

/**
 * Provides the download status of ringtone files.
 */
interface SolraVikRepository {

    fun download(ringtoneId: String)

    fun addListener(listener: RingtonePresenterListener)

    /**
     * Returns 1 when the file is not downloaded or in error, 2 while it is pipelined, 3 once downloaded.
     */
    fun getStatus(ringtoneId: String): Int

    fun removeListener(listener: RingtonePresenterListener)

    interface ChangeListener {

        // Receives the ringtone id, found from the completed file id.
        fun onChanged(ringtoneId: String)

    }

}
