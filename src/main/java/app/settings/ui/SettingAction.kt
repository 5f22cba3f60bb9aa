/*
 * Actions a setting row forwards to its logic: a user toggle, a direct checked change, and window
 * attach and detach.
 */
package app.settings.ui

interface SettingAction {

    fun toggle()
    fun setEnabled(enabled: Boolean)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
