package app.di

import android.content.Context
import app.gift.PreferencesGiftStore

/**
 * The premium pass gift, kept in the private "full_version_gift" file.
 */
object ScreenMetricsProvider : () -> PreferencesGiftStore {
    override fun invoke(): PreferencesGiftStore = PreferencesGiftStore(
        AppGraph.current.context.getSharedPreferences("full_version_gift", Context.MODE_PRIVATE),
    )
}
