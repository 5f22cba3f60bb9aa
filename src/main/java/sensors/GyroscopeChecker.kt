/*
 * Reports whether the device declares the gyroscope system feature, asking the package manager on
 * first use and caching the answer.
 */
package sensors

import android.content.Context

class GyroscopeChecker(@JvmField val context: Context) : GyroscopeSupport {
    @JvmField
    val gyroscopePresent: Lazy<Boolean> = lazy {
        context.packageManager.hasSystemFeature("android.hardware.sensor.gyroscope")
    }

    override fun isGyroscopePresent(): Boolean {
        return gyroscopePresent.value
    }
}
