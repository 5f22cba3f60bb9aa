package app.di

import android.content.Context
import app.vibration.VibrationSettings
import app.vibration.VibrationSettingsImpl

/**
 * Vibration toggle, kept in the private "vibration" file.
 */
object VibrationPrefsProvider : () -> VibrationSettings {
    override fun invoke(): VibrationSettings = VibrationSettingsImpl(
        AppGraph.current.context.getSharedPreferences("vibration", Context.MODE_PRIVATE),
    )
}
