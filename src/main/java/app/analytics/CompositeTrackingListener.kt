/*
 * Fans each tracker call out to every WallpaperEventTracker in listeners, in list order, passing
 * the same arguments on unchanged. This lets one call site feed several trackers at once. Nothing
 * is buffered or caught: each forward runs synchronously on the caller's thread. An exception from
 * one listener ends the loop, so later listeners miss that call. With an empty list, every method
 * does nothing.
 */
package app.analytics

import androidx.annotation.IntRange

import app.localpush.LocalPushNotificationType

/**
 * The order of this list is the order in which each tracker hears every event. That order matters
 * when a listener can throw, since those after it are skipped.
 */
class CompositeTrackingListener(
    val listeners: List<WallpaperEventTracker>
) : WallpaperEventTracker {

    /**
     * Each listener's initialize is called in list order. Calling it on the composite is therefore
     * enough to reach all of them.
     */
    override fun initialize() = listeners.forEach { it.initialize() }

    /**
     * Expression-bodied forwards return the Unit from forEach, which matches the interface methods
     * they override.
     */
    override fun onNavBarClicked(navSection: WallpaperEventTracker.NavSection) =
        listeners.forEach { it.onNavBarClicked(navSection) }

    override fun onDiscoverSeeAllClicked(wallpaperCategoryId: String) =
        listeners.forEach { it.onDiscoverSeeAllClicked(wallpaperCategoryId) }

    override fun onDiscoverWallpaperClicked(contentId: String) =
        listeners.forEach { it.onDiscoverWallpaperClicked(contentId) }

    override fun onDiscoverOurSelectionClicked() =
        listeners.forEach { it.onDiscoverOurSelectionClicked() }

    // Local push notification

    override fun onLocalPushClicked(localPushNotificationType: LocalPushNotificationType) =
        listeners.forEach { it.onLocalPushClicked(localPushNotificationType) }

    /**
     * The four push stages are forwarded independently. The composite does not record which stages
     * a notification has already passed through.
     */
    override fun onLocalPushDismissed(localPushNotificationType: LocalPushNotificationType) =
        listeners.forEach { it.onLocalPushDismissed(localPushNotificationType) }

    override fun onLocalPushDisplayed(localPushNotificationType: LocalPushNotificationType) =
        listeners.forEach { it.onLocalPushDisplayed(localPushNotificationType) }

    override fun onLocalPushScheduled(localPushNotificationType: LocalPushNotificationType) =
        listeners.forEach { it.onLocalPushScheduled(localPushNotificationType) }

    override fun onProfileThemeClicked() = listeners.forEach { it.onProfileThemeClicked() }

    override fun onThemeModeSelected(themeMode: WallpaperEventTracker.ThemeMode) =
        listeners.forEach { it.onThemeModeSelected(themeMode) }

    override fun onProfilePrivacyClicked() = listeners.forEach { it.onProfilePrivacyClicked() }

    /**
     * This is forwarded on every call. Like AnalyticsEventTracker, the composite keeps no flag
     * limiting it to one delivery.
     */
    override fun onFirstForegroundScreenOpened() =
        listeners.forEach { it.onFirstForegroundScreenOpened() }

    override fun onProfileTermsOfUseClicked() =
        listeners.forEach { it.onProfileTermsOfUseClicked() }

    override fun onProfileSharingClicked() = listeners.forEach { it.onProfileSharingClicked() }

    override fun onTikTokWallpaperSelected(@IntRange(from = 0) index: Int, wallpaperId: String) =
        listeners.forEach { it.onTikTokWallpaperSelected(index, wallpaperId) }

    /**
     * AnalyticsEventTracker throws for SUBSCRIPTION_AND_COUNT_DOWN with WATCH_ADS_CLICKED. If it
     * is in the list, listeners placed after it never receive that call.
     */
    override fun onAdModalAction(
        adModalType: WallpaperEventTracker.AdModalType,
        adModalAction: WallpaperEventTracker.AdModalAction,
        wallpaperId: String
    ) = listeners.forEach { it.onAdModalAction(adModalType, adModalAction, wallpaperId) }

    // Wallpaper

    override fun onWallpaperLiked(wallpaperId: String) =
        listeners.forEach { it.onWallpaperLiked(wallpaperId) }

    override fun onWallpaperSaveClicked(contentId: String) =
        listeners.forEach { it.onWallpaperSaveClicked(contentId) }

    override fun onWallpaperTagsClicked(contentId: String, wallpaperCategoryId: String) =
        listeners.forEach { it.onWallpaperTagsClicked(contentId, wallpaperCategoryId) }

    override fun onWallpaperUnliked(wallpaperId: String) =
        listeners.forEach { it.onWallpaperUnliked(wallpaperId) }

    override fun onWallpaperClockToggled(wallpaperId: String) =
        listeners.forEach { it.onWallpaperClockToggled(wallpaperId) }

    override fun onWallpaperFullscreenToggled(wallpaperId: String) =
        listeners.forEach { it.onWallpaperFullscreenToggled(wallpaperId) }

    // Ringtone

    override fun onRingtoneCategoryClicked(ringtoneCategoryId: String) =
        listeners.forEach { it.onRingtoneCategoryClicked(ringtoneCategoryId) }

    override fun onRingtonePlayClicked(ringtoneId: String) =
        listeners.forEach { it.onRingtonePlayClicked(ringtoneId) }

    override fun onRingtonePauseClicked(ringtoneId: String) =
        listeners.forEach { it.onRingtonePauseClicked(ringtoneId) }

    /**
     * A method added to WallpaperEventTracker reaches the listeners only if a matching forward is
     * written here in the same shape.
     */
    override fun onRingtoneSaveClicked(ringtoneId: String) =
        listeners.forEach { it.onRingtoneSaveClicked(ringtoneId) }
}
