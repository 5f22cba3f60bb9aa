package permission.overlay

import androidx.annotation.ColorRes

/**
 * Contract exposing UI operations for the permission overlay modal.
 */
internal interface ModalView {
    /**
     * True shows the modal, false hides it.
     */
    fun setVisible(visible: Boolean)
    /**
     * Colors are passed as resource ids and resolved by the implementation.
     */
    fun applyTint(@ColorRes color: Int)
    fun requestOverlayPermission()
    fun applyCardColor(@ColorRes color: Int)
}
