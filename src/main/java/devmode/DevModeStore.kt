/*
 * Contract for a dev-mode flag that can be read, switched on and observed.
 */
package devmode

interface DevModeStore {
    fun isDev(): Boolean

    interface Listener {
        fun onChanged()
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun enableDev()
}
