/*
 * Abstract base over DTBAdMRAIDController, constructed with a null argument, with a zero
 * default-mode constant.
 */
package ads

import androidx.annotation.VisibleForTesting
import com.amazon.device.ads.DTBAdMRAIDController

@VisibleForTesting
internal abstract class AdMraidBase protected constructor() : DTBAdMRAIDController(null) {
    companion object {
        const val DEFAULT_MODE = 0
    }
}
