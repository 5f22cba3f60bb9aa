package app.ringtone

import android.support.v4.media.a_2
import android.support.v4.media.g_2
import androidx.annotation.DrawableRes
import enumsupport.EnumHashCodes

/**
 * Equality covers all six fields; hashCode and toString are overridden over the same fields.
 */
data class Ringtone(

        val id: String,

        val name: String,

        val mwmAudioFileId: String,

        val ringtoneCategoryIds: List<String>,

        @DrawableRes
        val thumbnailDrawableRes: Int,

        val ringtoneMarketAvailability: Int

) {
    init {
        a_2.i(ringtoneMarketAvailability, "ringtoneMarketAvailability")
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode() * 31
        val nameHash = g_2.g(name, idHash, 31)
        val audioFileIdHash = g_2.g(mwmAudioFileId, nameHash, 31)
        // Each step multiplies by 31 before adding the next field, so field order changes the
        // hash.
        val partialHash = ((ringtoneCategoryIds.hashCode() + audioFileIdHash) * 31 + thumbnailDrawableRes) * 31
        // Availability contributes through EnumHashCodes.hashCodeOf, not its raw Int value.
        return EnumHashCodes.hashCodeOf(ringtoneMarketAvailability) + partialHash
    }

    override fun toString(): String {
        return "Ringtone(id=" + id + ", name=" + name + ", mwmAudioFileId=" + mwmAudioFileId +
                ", ringtoneCategoryIds=" + ringtoneCategoryIds + ", thumbnailDrawableRes=" + thumbnailDrawableRes +
                ", ringtoneMarketAvailability=" + a_2.o(ringtoneMarketAvailability) + ")"
    }
}
