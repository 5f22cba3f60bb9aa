/*
 * Converts rotation-vector sensor events into orientation changes for RotationVectorSource. Each
 * event fills the owner's rotation matrix, and the first event only records the baseline. Later
 * events measure the angle change from that baseline. Listeners are notified at most about every
 * 32 ms, and the baseline moves only when they are. All state is kept on the owner.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import app.parallax.ParallaxListener

class RotationVectorListener(@JvmField val owner: RotationVectorSource) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Type 11 is the rotation vector sensor; any other event is ignored.
        if (event.sensor.type != 11) {
            return
        }
        SensorManager.getRotationMatrixFromVector(
            owner.rotationMatrix,
            event.values
        )
        val previousRotation: FloatArray? = owner.previousRotation
        val rotationMatrix: FloatArray = owner.rotationMatrix
        if (previousRotation == null) {
            owner.previousRotation = rotationMatrix.clone()
            return
        }
        // Computed on every event but reported only when the time check passes; the shared array
        // is overwritten each time.
        val rotationChange: FloatArray = owner.angleChange
        SensorManager.getAngleChange(
            rotationChange,
            rotationMatrix,
            previousRotation
        )
        val now: Long = System.currentTimeMillis()
        // Notify listeners at most about every 32 ms
        if (now - owner.lastUpdateTime > 32L) {
            owner.lastUpdateTime = now
            // Unlike the accelerometer path, changes are passed on unsmoothed. Each listener must
            // also be a ParallaxOffsetListener.
            for (listener in owner.listeners) {
                (listener as ParallaxListener.ParallaxOffsetListener).onOffsetsChanged(rotationChange)
            }

            // A throttled event leaves the baseline in place, so the next reported change spans
            // every skipped event.
            owner.previousRotation = rotationMatrix.clone()
        }
    }
}
