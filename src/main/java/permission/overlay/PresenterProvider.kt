package permission.overlay

import app.di.AppGraph
import com.ralvalor.wallpaper.permisson_overlay_modal_view.PermissionOverlayModalView

/**
 * Provider creating the modal's presentation layer. invoke returns:
 * - [EditModePresenter] when the view is running in IDE preview
 * - [ModalPresenterImpl] production implementation with live dependencies
 */
internal class PresenterProvider(
    private val view: PermissionOverlayModalView,
) : Function0<Any> {

    override fun invoke(): Any {
        // Layout preview gets a presenter without dependencies, so AppGraph is never touched
        // there.
        return if (view.isInEditMode) {
            EditModePresenter()
        } else {
            val modalViewAdapter = ModalViewAdapter(view)
            // Throws NullPointerException if AppGraph.instance is still null when the presenter is
            // created.
            val permissionState = AppGraph.instance!!.overlayPermissionState.value
            val themeProvider = AppGraph.instance!!.themeResourcesProvider.value
            ModalPresenterImpl(modalViewAdapter, permissionState, themeProvider)
        }
    }
}
