package sensors

/**
 * Tells whether the device has a gyroscope, which picks the rotation source for parallax.
 */
interface GyroscopeSupport {
    fun isGyroscopePresent(): Boolean
}
