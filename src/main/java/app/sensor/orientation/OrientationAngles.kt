/*
 * Pitch and roll in radians, as produced by RotationSensorListener.
 */
package app.sensor.orientation

class OrientationAngles(val pitch: Float, val roll: Float)
