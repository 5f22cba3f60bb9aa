package permission.overlay

/**
 * Contract defining the modal's presentation logic and lifecycle hooks.
 */
internal interface ModalPresenter {
    fun refresh()
    fun onRetry()
    fun onPermissionRequested()
    /**
     * Calls must pair with onDetachedFromWindow, or registered listeners are left in place.
     */
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
