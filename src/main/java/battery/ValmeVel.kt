package battery

import battery.watcher.BatteryConnectionChangeListener

/**
 * Listeners are added with addChangeListener and removed with removeChangeListener.
 */
interface ValmeVel {

    interface ChangeListener {
        fun onChanged()
    }

    val isCharging: Boolean

    fun addChangeListener(changeListener: ChangeListener)

    fun start()

    fun stop()

    fun removeChangeListener(batteryConnectionChangeListener: BatteryConnectionChangeListener)
}
