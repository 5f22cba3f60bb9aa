package app.ringtone

import androidx.annotation.DrawableRes

/**
 * Equality covers all six fields.
 */
data class Ringtone(

        val ringtoneId: String,

        val displayName: String,

        val audioFileId: String,

        val ringtoneCategoryIds: List<String>,

        @DrawableRes
        val thumbnailDrawableRes: Int,

        val ringtoneMarketAvailability: Int

)
