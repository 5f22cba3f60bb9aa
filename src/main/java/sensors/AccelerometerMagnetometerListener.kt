/*
 * Combines accelerometer and magnetometer readings into orientation changes for
 * RotationSensorSource. Each event stores the latest values for its sensor type. Once both are
 * known, it builds a rotation matrix in the owner's shared array and compares it with the owner's
 * previous orientation. Changes are smoothed per axis and pushed to the owner's listeners at most
 * about every 32 ms. All working state lives on the owner, so this listener works only with that
 * one source.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import app.parallax.ParallaxListener

class AccelerometerMagnetometerListener(@JvmField val owner: RotationSensorSource) : SensorEventListener {
    @JvmField
    var accelerometer: FloatArray? = null
    @JvmField
    var magnetometer: FloatArray? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        val type: Int = event.sensor.type
        if (type != 1) {
            if (type == 2) {
                this.magnetometer = event.values
            }
        } else {
            this.accelerometer = event.values
        }
        // Types 1 and 2 are the accelerometer and magnetic field; until each has reported once,
        // events only record values and return.
        val currentAcc: FloatArray = this.accelerometer ?: return
        val currentMag: FloatArray = this.magnetometer ?: return
        val inclination = FloatArray(9)
        val success: Boolean = SensorManager.getRotationMatrix(
            owner.rotationMatrix,
            inclination,
            currentAcc,
            currentMag
        )
        if (!success) {
            return
        }
        val rotationMatrix: FloatArray = owner.rotationMatrix
        val previousRotation: FloatArray? = owner.previousRotation
        // The first usable matrix only sets the baseline, since there is nothing to compare it
        // with yet.
        if (previousRotation == null) {
            owner.previousRotation = rotationMatrix.clone()
            return
        }
        // The change is measured against the orientation at the last notification. Throttled
        // events do not move the baseline, so the next notified change covers the whole interval.
        val rotationChange: FloatArray = owner.angleChange
        SensorManager.getAngleChange(
            rotationChange,
            rotationMatrix,
            previousRotation
        )
        val now: Long = System.currentTimeMillis()
        // Notify listeners at most about every 32 ms
        if (now - owner.lastUpdateTime > 32) {
            owner.lastUpdateTime = now
            rotationChange[0] = owner.smooth(rotationChange[0], owner.smoothX)
            rotationChange[1] = owner.smooth(rotationChange[1], owner.smoothY)
            rotationChange[2] = owner.smooth(rotationChange[2], owner.smoothZ)
            // Each listener must also be a ParallaxOffsetListener, or the cast throws. All listeners
            // share the angleChange array, which the next update overwrites.
            for (listener in owner.listeners) {
                (listener as ParallaxListener.ParallaxOffsetListener).onOffsetsChanged(rotationChange)
            }

            // The baseline moves only when listeners were notified. lastUpdateTime starts at 0, so
            // the first event after the baseline always notifies.
            owner.previousRotation = rotationMatrix.clone()
        }
    }
}
