package store

import android.app.Activity

/**
 * Opens the store (the dynamic "store" screen) from one of the app's paywall entry points.
 */
interface StoreManager {

    fun open(activity: Activity, screen: Screen)

    fun show(activity: Activity, placement: Placement)

    fun openStore(activity: Activity, source: Source)

    fun onOpenStoreCardClicked(activity: Activity, tab: Tab)

    enum class Screen { TAB_HOME, TAB_WALLPAPERS, TAB_PROFILE, TAB_RINGTONE, WALLPAPER_LIST }

    enum class Placement { TAB_BANNER_FALLBACK }

    enum class Source { TAB_HOME }

    enum class Tab { TAB_RINGTONE }
}
