package battery

import battery.watcher.BatteryConnectionChangeListener

/**
 * Listeners are only added here; there is no way to remove one.
 */
interface ValmeVel {

    interface ChangeListener {
        fun onChanged()
    }

    val isCharging: Boolean

    fun addChangeListener(changeListener: ChangeListener)

    fun start()

    fun stop()

    fun bind(batteryConnectionChangeListener: BatteryConnectionChangeListener)
}
