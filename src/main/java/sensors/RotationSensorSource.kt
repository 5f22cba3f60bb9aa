/*
 * Owns the accelerometer and magnetometer subscription for parallax views. It also holds the state
 * that AccelerometerMagnetometerListener reads and updates: the orientation baseline, the rotation
 * and change arrays, the last notification time and three 3-sample smoothing buffers. Sensors are
 * registered when the first view attaches and unregistered when the last one detaches. The same
 * listener list receives the change arrays.
 */
package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.ralvalor.wallpaper.parallax_view.RotationListener

import app.parallax.ParallaxListener

class RotationSensorSource(context: Context) : ParallaxListener {
    @JvmField
    val sensorManager: SensorManager
    @JvmField
    val sensorListener: AccelerometerMagnetometerListener
    @JvmField
    val listeners: ArrayList<RotationListener>
    @JvmField
    var previousRotation: FloatArray? = null
    @JvmField
    var lastUpdateTime: Long = 0L
    @JvmField
    val smoothX: FloatArray
    @JvmField
    val smoothY: FloatArray
    @JvmField
    val smoothZ: FloatArray
    @JvmField
    val rotationMatrix: FloatArray
    @JvmField
    val angleChange: FloatArray

    init {
        // "sensor" is the platform's sensor service name; the cast throws if the context returns
        // anything else.
        val systemService: Any? = context.getSystemService("sensor")
        this.sensorManager = (systemService as SensorManager)
        this.sensorListener = AccelerometerMagnetometerListener(this)
        this.listeners = ArrayList()
        this.smoothX = FloatArray(3)
        this.smoothY = FloatArray(3)
        this.smoothZ = FloatArray(3)
        this.rotationMatrix = FloatArray(9)
        this.angleChange = FloatArray(3)
    }

    /**
     * Duplicates are ignored, so each view is notified once per update no matter how often it
     * attaches.
     */
    override fun onParallaxViewAttached(listener: RotationListener) {
        if (this.listeners.contains(listener)) {
            return
        }
        // Registration happens only on the empty-to-nonempty transition; 16000 is the sampling
        // period in microseconds, about 16 ms.
        if (this.listeners.isEmpty()) {
            val accelerometer: Sensor? = this.sensorManager.getDefaultSensor(1)
            this.sensorManager.registerListener(sensorListener, accelerometer, 16000)
            val magnetometer: Sensor? = this.sensorManager.getDefaultSensor(2)
            this.sensorManager.registerListener(sensorListener, magnetometer, 16000)
        }

        this.listeners.add(listener)
    }

    /**
     * Removing an unknown listener is harmless. Once the list becomes empty, both sensors are
     * unregistered through the one shared listener.
     */
    override fun onParallaxViewDetached(listener: RotationListener) {
        this.listeners.remove(listener)
        if (this.listeners.isEmpty()) {
            this.sensorManager.unregisterListener(sensorListener)
        }
    }

    /** Shifts [value] into the three-sample [buffer] and returns the average of the samples. */
    fun smooth(value: Float, buffer: FloatArray): Float {
        var sum: Float = 0.0f
        var i: Int = 1
        // The loop runs for i = 1 and 2, shifting the two newer samples down and summing them.
        // With buffer [0,0,0] and value 3, the buffer becomes [0,0,3] and the call returns 1.
        // Early outputs are therefore damped by the zero-filled start.
        do {
            buffer[i - 1] = buffer[i]
            sum = sum + buffer[i]
        } while (i++ != 2)
        buffer[2] = value
        sum = sum + value
        return sum / 3
    }
}
