/*
 * Vibration settings listener that refreshes the row's switch from the stored value through
 * setChecked, which sets it without writing back.
 */
package app.settings.ui

import app.vibration.VibrationSettings

class VibrationListener(
    private val owner: SettingPresenter
) : VibrationSettings.Listener {

    override fun onChanged() {
        val vibrationManager =
            owner.vibrationManager
        val enabled: Boolean =
            vibrationManager.isVibrateEnabled()
        owner.view.setChecked(enabled)
    }
}
