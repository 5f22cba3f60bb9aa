package vibration

/**
 * What a toggle view forwards to its logic.
 */
interface ToggleUserAction {

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

    fun onTap()
}
