package app.overlaypermission

import permission.overlay.PermissionChangeListener

/**
 * Cached overlay permission flag. refresh re-checks it and reset clears it, and both notify
 * listeners.
 */
interface OverlayPermissionState {

    fun refresh()

    fun addListener(listener: PermissionChangeListener)

    fun removeListener(listener: PermissionChangeListener)

    fun reset()
    val isGranted: Boolean

    interface OverlayPermissionListener {
        fun onChanged()
    }
}
