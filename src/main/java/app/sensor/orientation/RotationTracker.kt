/*
 * Holds the rotation sensor, its listener and the latest angles, which the listener overwrites on
 * each event, starting at 0, 0.
 */
package app.sensor.orientation

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.WindowManager

/**
 * this class will track user's orientation changes
 */
class RotationTracker(
    val sensorManager: SensorManager,
    val windowManager: WindowManager,
) {

    /**
     * Null when the device has no rotation vector sensor.
     */
    val rotationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    val listener = RotationSensorListener(this)

    var orientation: OrientationAngles = OrientationAngles(0f, 0f)

    var running = false
}
