/*
 * Turns rotation-vector sensor events into pitch and roll relative to the current screen rotation
 * and stores them in tracker.orientation. Each event builds a rotation matrix, remaps its axes for
 * the display rotation, then extracts orientation angles.
 */
package app.sensor.orientation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface

class RotationSensorListener(
    private val tracker: RotationTracker
) : SensorEventListener {

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // must calculate rotationMatrix only when rotation_vector sensor changes
        event ?: return
        // Events from any other sensor are ignored; if the tracker found no rotation sensor
        // (null), every event is ignored.
        if (event.sensor != tracker.rotationSensor) return

        val rotationMatrix = FloatArray(9)
        val orientationAngles = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

        val worldAxisX: Int
        val worldAxisY: Int

        // Each axis pair tells remapCoordinateSystem how to re-express the device axes, so the
        // angles stay relative to the screen as it is currently turned; an unexpected rotation
        // value falls back to the ROTATION_0 pair.
        when (tracker.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> {
                worldAxisX = SensorManager.AXIS_X
                worldAxisY = SensorManager.AXIS_Z
            }
            Surface.ROTATION_90 -> {
                worldAxisX = SensorManager.AXIS_Z
                worldAxisY = SensorManager.AXIS_MINUS_X
            }
            Surface.ROTATION_180 -> {
                worldAxisX = SensorManager.AXIS_MINUS_X
                worldAxisY = SensorManager.AXIS_MINUS_Z
            }
            Surface.ROTATION_270 -> {
                worldAxisX = SensorManager.AXIS_MINUS_Z
                worldAxisY = SensorManager.AXIS_X
            }
            else -> {
                worldAxisX = SensorManager.AXIS_X
                worldAxisY = SensorManager.AXIS_Z
            }
        }

        val adjustedRotationMatrix = FloatArray(9)
        SensorManager.remapCoordinateSystem(
            rotationMatrix, worldAxisX,
            worldAxisY, adjustedRotationMatrix
        )

        // Express the updated rotation matrix as three orientation angles.
        SensorManager.getOrientation(adjustedRotationMatrix, orientationAngles)

        // getOrientation fills azimuth, pitch and roll at indices 0, 1 and 2; azimuth is dropped.
        tracker.orientation = OrientationAngles(orientationAngles[1], orientationAngles[2])
    }
}
