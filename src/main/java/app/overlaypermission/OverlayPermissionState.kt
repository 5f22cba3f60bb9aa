/*
 * Observable flag for missing overlay permission, refreshed on demand, clearable by reset, and
 * announced to registered listeners.
 */
package app.overlaypermission


interface OverlayPermissionState {

    fun refresh()

    fun addListener(listener: OverlayPermissionState.OverlayPermissionListener)

    fun removeListener(listener: OverlayPermissionState.OverlayPermissionListener)

    fun reset()
    fun isMissing(): Boolean

    interface OverlayPermissionListener {
        fun onChanged()
    }
}
