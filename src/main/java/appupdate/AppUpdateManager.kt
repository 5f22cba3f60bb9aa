/*
 * Contract for checking for an app update and telling registered listeners about state changes and
 * download progress from 0 to 1.
 */
package appupdate

import androidx.annotation.FloatRange

interface AppUpdateManager {

    fun getState(): Int

    fun addListener(listener: AppUpdateListener)


    fun checkForUpdate()

    fun removeListener(listener: AppUpdateListener)




    interface AppUpdateListener {
        fun onStateChanged()

        fun onDownloadProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float)
    }

}
