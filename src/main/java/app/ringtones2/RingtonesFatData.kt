/*
 * Holds the parsed ringtone and category lists and checks, on creation, that every category id
 * named by a ringtone exists among the categories, throwing IllegalStateException with the first
 * unknown id otherwise.
 */
package app.ringtones2

import app.ringtone.Ringtone
import app.ringtone.RingtoneCategory

data class RingtonesFatData(
    val ringtones: List<Ringtone>,
    val categories: List<RingtoneCategory>,
) {

    override fun toString(): String {
        return "RingtonesFat(" +
                "ringtones=" + ringtones +
                ", ringtoneCategories=" + categories +
                ')'
    }

    init {
        val categories = categories.map { it.categoryId }
        ringtones.forEach { ringtone ->
            ringtone.ringtoneCategoryIds.forEach {
                if (!categories.contains(it)) {
                    throw IllegalStateException(
                        "Unknown ringtoneCategoryId: " + it + " in the ringtone: " + ringtone.ringtoneId
                    )
                }
            }
        }
    }
}
