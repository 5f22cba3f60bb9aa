/*
 * Contract for looking up localized text by text, by key, or by string resource id.
 */
package app.strings

import androidx.annotation.StringRes

interface LocalizedStrings {
    fun localize(text: String): String?
    fun resolveKey(key: String): String?
    fun getString(@StringRes resFriendlyName: Int): String
}
