/*
 * Keeps the overlay-permission modal in step with the permission state and the theme while it is
 * attached to a window. Listeners are registered on attach and removed on detach, and refresh,
 * retry and permission requests all call reset on the permission state.
 */
package permission.overlay

import app.overlaypermission.OverlayPermissionState
import app.theme.selection.ThemeResourcesProvider

/**
 * Default [ModalPresenter] implementation coordinating modal behaviour.
 */
internal class ModalPresenterImpl(
    val modalView: ModalView,
    val permissionManager: OverlayPermissionState,
    val themeManager: ThemeResourcesProvider,
) : ModalPresenter {
    private val permissionListener = PermissionChangeListener(this)
    private val themeListener = ThemeChangeListener(this)

    override fun refresh() {
        permissionManager.reset()
    }

    override fun onRetry() {
        permissionManager.reset()
    }

    override fun onPermissionRequested() {
        modalView.requestOverlayPermission()
        permissionManager.reset()
    }

    override fun onAttachedToWindow() {
        permissionManager.addListener(permissionListener)
        themeManager.addListener(themeListener)
        // Both listeners are invoked once by hand so the modal shows the current colours and
        // visibility at once, not only after the next change.
        themeListener.onThemeChanged()
        permissionListener.onChanged()
    }

    override fun onDetachedFromWindow() {
        permissionManager.removeListener(permissionListener)
        themeManager.removeListener(themeListener)
    }
}
