/*
 * Caches whether the app lacks overlay permission and notifies listeners after each refresh or
 * reset.
 */
package app.overlaypermission

import app.overlay.OverlayChecker

class OverlayPermissionStateImpl(
    private val permissionManager: OverlayChecker
) : OverlayPermissionState {

    /**
     * addListener refuses duplicates, so each listener is told once per change.
     */
    private val listeners = ArrayList<OverlayPermissionState.OverlayPermissionListener>()
    private var missing = false

    override fun refresh() {
        // The flag is set while overlays may not be drawn: the permission modal shows and the
        // battery watcher waits.
        missing = !permissionManager.canDrawOverlays()

        // Listeners are notified even when the flag did not change; they must read isMissing
        // themselves.
        listeners.forEach {
            it.onChanged()
        }
    }

    override fun addListener(listener: OverlayPermissionState.OverlayPermissionListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: OverlayPermissionState.OverlayPermissionListener) {
        listeners.remove(listener)
    }

    override fun reset() {
        // Clears the flag without asking the checker, so isMissing reports false until the next
        // refresh.
        missing = false
        listeners.forEach {
            it.onChanged()
        }
    }

    override fun isMissing(): Boolean = missing
}
