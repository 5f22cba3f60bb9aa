/*
 * Contract for a battery level from 0.0 to 1.0, plus listeners that are told when the level
 * changes.
 */
package battery

import androidx.annotation.FloatRange

interface BatteryLevelSource {
    /** Giá trị từ 0.0f → 1.0f **/
    @FloatRange(from = 0.0, to = 1.0) fun getLevel(): Float

    fun addListener(listener: LevelListener)

    fun removeListener(listener: LevelListener)

    interface LevelListener {
        fun onLevelChanged()
    }
}
