/*
 * Holds a ringtone category's id and name; equality compares both fields.
 */
package app.ringtone

data class RingtoneCategory(

        val categoryId: String,

        val name: String

)
