/*
 * Owns the rotation-vector sensor subscription for parallax views and holds the state that
 * RotationVectorListener updates. That state is the orientation baseline, the rotation matrix, the
 * change array and the last notification time. The sensor is registered when the first view
 * attaches and unregistered when the last detaches. Registered views receive the raw angle changes
 * with no smoothing.
 */
package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import com.ralvalor.wallpaper.parallax_view.RotationListener

import app.parallax.ParallaxListener

class RotationVectorSource(context: Context) : ParallaxListener {
    @JvmField
    val sensorManager: SensorManager
    @JvmField
    val sensorListener: RotationVectorListener
    @JvmField
    val listeners: ArrayList<RotationListener>
    @JvmField
    var previousRotation: FloatArray? = null
    @JvmField
    var lastUpdateTime: Long = 0L
    @JvmField
    val rotationMatrix: FloatArray
    @JvmField
    val angleChange: FloatArray

    init {
        val systemService: Any? = context.getSystemService("sensor")
        this.sensorManager = (systemService as SensorManager)
        this.sensorListener = RotationVectorListener(this)
        this.listeners = ArrayList()
        this.rotationMatrix = FloatArray(9)
        this.angleChange = FloatArray(3)
    }

    /**
     * Already-attached listeners are ignored, so duplicates never cause double notifications.
     */
    override fun onParallaxViewAttached(listener: RotationListener) {
        if (this.listeners.contains(listener)) {
            return
        }
        if (this.listeners.isEmpty()) {
            // 11 selects the rotation vector sensor, sampled about every 16 ms (16000
            // microseconds); registration happens only for the first listener.
            val rotationVector: Sensor? = this.sensorManager.getDefaultSensor(11)
            this.sensorManager.registerListener(sensorListener, rotationVector, 16000)
        }

        this.listeners.add(listener)
    }

    /**
     * Unregistering happens only when no listeners remain, and removing an unknown listener
     * changes nothing.
     */
    override fun onParallaxViewDetached(listener: RotationListener) {
        this.listeners.remove(listener)
        if (this.listeners.isEmpty()) {
            this.sensorManager.unregisterListener(sensorListener)
        }
    }
}
