package app.di

import app.overlay.SystemOverlayChecker
import app.overlaypermission.OverlayPermissionStateImpl

/**
 * Overlay permission state, read from the system through the application context.
 */
object SharedStoreProvider : () -> OverlayPermissionStateImpl {
    override fun invoke(): OverlayPermissionStateImpl =
        OverlayPermissionStateImpl(SystemOverlayChecker(AppGraph.current.context))
}
