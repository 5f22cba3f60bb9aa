package haptics

import android.os.Build
import android.os.Vibrator
import hapticfeedback.HapticFeedbackManager

class VibratorHaptics(private val vibrate: Vibrator) : HapticFeedbackManager {
    override fun performHapticFeedback() {
        // Below API 26 only the duration overload exists, so 30 ms is passed directly.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrate.vibrate(VibrationHelper.createShortVibration())
        } else {
            vibrate.vibrate(30L)
        }
    }
}
