/*
 * Plays a short vibration: an effect built by VibrationHelper on API 26 and later, otherwise a 30
 * ms pulse.
 */
package haptics

import android.os.Build
import android.os.Vibrator

class VibratorHaptics(private val vibrate: Vibrator) {
    fun performHapticFeedback() {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrate.vibrate(VibrationHelper.createShortVibration())
        } else {
            vibrate.vibrate(30L)
        }
    }
}
