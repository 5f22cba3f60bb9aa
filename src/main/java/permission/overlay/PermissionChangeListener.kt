package permission.overlay

import app.overlaypermission.OverlayPermissionState

/**
 * Listener applying updates whenever the overlay permission value changes.
 */
internal class PermissionChangeListener(
    private val presenter: ModalPresenterImpl,
) : OverlayPermissionState.OverlayPermissionListener {

    /**
     * The callback carries no value, so the current permission state is read again here.
     */
    override fun onChanged() {
        val manager = presenter.permissionManager
        val isMissing = manager.isMissing()
        val view = presenter.modalView
        // The modal is shown while the flag is set (overlays not allowed) and hidden otherwise.
        view.setVisible(isMissing)
    }
}
