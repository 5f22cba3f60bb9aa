/*
 * Contract for a ringtone catalog looked up by string ids, with an integer readiness state that is
 * reported to listeners through onStateChanged once initialize has been called.
 */
package app.ringtones2

import app.ringtone.Ringtone
import app.ringtone.RingtoneCategory

interface RingtoneRepository {
    val state: Int

    fun getCategoryIds(): List<String>

    fun getRingtoneIds(): List<String>

    fun getRingtoneIdsByCategory(ringtoneCategoryId: String): List<String>

    fun findRingtone(ringtoneId: String): Ringtone

    fun findCategory(ringtoneCategoryId: String): RingtoneCategory

    fun initialize()

    fun addListener(listener: Listener)

    interface Listener {
        fun onStateChanged()
    }
}
