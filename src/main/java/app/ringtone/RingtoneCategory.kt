package app.ringtone

/**
 * Ringtones refer to categories by id through ringtoneCategoryIds.
 */
data class RingtoneCategory(

        val id: String,

        val name: String

)
