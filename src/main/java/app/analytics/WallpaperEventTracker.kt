package app.analytics

import androidx.annotation.IntRange
import app.localpush.LocalPushNotificationType

/**
 * Analytics events for the app, one method per user action or lifecycle moment. AnalyticsTracker
 * turns each one into a named event with JSON properties.
 */
interface WallpaperEventTracker {

    /**
     * Can be called more than once. In AnalyticsTracker only the first call registers the listener
     * and syncs user properties.
     */
    fun initialize()
    fun onFirstForegroundScreenOpened()

    // start local push events
    fun onLocalPushScheduled(localPushNotification: LocalPushNotificationType)
    fun onLocalPushDisplayed(localPushNotification: LocalPushNotificationType)
    fun onLocalPushClicked(localPushNotification: LocalPushNotificationType)
    fun onLocalPushDismissed(localPushNotification: LocalPushNotificationType)
    // end local push events

    // start wallpaper events
    fun onWallpaperTagsClicked(contentId: String, wallpaperCategoryId: String)
    fun onWallpaperFullscreenToggled(wallpaperId: String)
    fun onWallpaperClockToggled(wallpaperId: String)
    fun onWallpaperLiked(wallpaperId: String)
    fun onWallpaperUnliked(wallpaperId: String)
    fun onWallpaperSaveClicked(contentId: String)
    // end wallpaper events

    // start ringtone events
    fun onRingtonePlayClicked(ringtoneId: String)
    fun onRingtonePauseClicked(ringtoneId: String)
    fun onRingtoneSaveClicked(ringtoneId: String)
    fun onRingtoneCategoryClicked(ringtoneCategoryId: String)
    // end ringtone events

    // start discover events
    fun onDiscoverSeeAllClicked(wallpaperCategoryId: String)
    fun onDiscoverWallpaperClicked(contentId: String)
    fun onDiscoverOurSelectionClicked()
    // end discover events

    // start tiktok view events
    fun onTikTokWallpaperSelected(@IntRange(from=0) index: Int, wallpaperId: String)
    // end tiktok view events

    // start ad modal events
    fun onAdModalAction(adModalType: AdModalType, adModalAction: AdModalAction, wallpaperId: String)
    // end ad model events

    // Profile
    fun onProfilePrivacyClicked()
    fun onProfileTermsOfUseClicked()
    fun onProfileSharingClicked()
    fun onProfileThemeClicked()
    fun onThemeModeSelected(themeMode: ThemeMode)

    // Top Level Navigation
    fun onNavBarClicked(navSection: NavSection)

    /**
     * Not every action fits every type. Passing WATCH_ADS_CLICKED with SUBSCRIPTION_AND_COUNT_DOWN
     * makes AnalyticsTracker throw.
     */
    enum class AdModalType {
        SUBSCRIPTION_AND_REWARD_AD,
        SUBSCRIPTION_AND_COUNT_DOWN,
    }
    enum class AdModalAction {
        DISPLAYED,
        SUBSCRIBE_CLICKED,
        WATCH_ADS_CLICKED,
        USER_CLOSED
    }
    /**
     * Each constant maps by name to a Tab in AnalyticsTracker, so a new constant needs a matching
     * branch there.
     */
    enum class NavSection {
        HOME,
        GRAVITY,
        WALLPAPERS,
        RINGTONES,
        PROFILE,
        BATTERY_WATCHER
    }
    enum class ThemeMode {
        LIGHT,
        DARK,
        SYSTEM
    }
}
