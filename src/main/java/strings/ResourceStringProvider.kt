/*
 * Reads strings through the given context. `localize` fills one fixed resource with its argument,
 * `resolveKey` finds a string by resource name, and `getString` reads one by id.
 */
package strings

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.ralvalor.wallpaper.R
import app.strings.LocalizedStrings

class ResourceStringProvider(
    private val context: Context
) : LocalizedStrings {

    override fun localize(stringToInject: String): String {
        // The argument fills the format placeholder in `premium_bar_popup_title`, whatever the
        // caller's intent.
        return (context as android.content.Context).getString(
            R.string.premium_bar_popup_title,
            stringToInject
        )
    }

    @SuppressLint("DiscouragedApi")
    override fun resolveKey(stringName: String): String {
        // `getIdentifier` returns 0 when no string has this name.
        val stringRes = context.resources.getIdentifier(
            stringName, "string", context.packageName
        )
        return try {
            // An id of 0 makes `getString` throw `Resources.NotFoundException`, which is rethrown
            // here with the key named in the message.
            context.getString(stringRes)
        } catch (exception: Resources.NotFoundException) {
            throw IllegalStateException(
                "String not found for key: $stringName",
                exception
            )
        }
    }

    override fun getString(
        @StringRes stringRes: Int
    ): String {
        return context.getString(stringRes)
    }
}
