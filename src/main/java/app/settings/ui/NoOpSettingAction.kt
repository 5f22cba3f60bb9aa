/*
 * Do-nothing SettingAction that SettingItemView uses while it is shown in the layout editor.
 */
package app.settings.ui

class NoOpSettingAction : SettingAction {

    override fun toggle() {}
    override fun setEnabled(enabled: Boolean) {}
    override fun onAttachedToWindow() {}
    override fun onDetachedFromWindow() {}
}
