/*
 * Contract for a persisted vibration on/off setting, with listeners that are told when it changes.
 */
package app.vibration

interface VibrationSettings {

    fun initialize()

    fun setVibrateEnabled(enabled: Boolean)

    fun isVibrateEnabled(): Boolean

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {

        fun onChanged()
    }
}
