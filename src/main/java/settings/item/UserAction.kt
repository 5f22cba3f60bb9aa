/*
 * Row callbacks from SettingsRowView, implemented by SettingsRowPresenter or NoOpUserAction.
 */
package settings.item

interface UserAction {
    fun onToggleClicked()

    fun onToggleChanged(checked: Boolean)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
