/*
 * Records user actions as named analytics events. Each override picks a fixed event name, builds a
 * JSONObject of properties from its arguments, and passes the name and the serialized properties
 * to eventLogger.dispatch. Methods that receive a wallpaper or content id first ask
 * wallpaperRepository whether it knows that id. If it does, they log the wallpaper's name beside
 * the id; if not, they log the id itself in the name field. No state is kept between calls, so
 * methods can run in any order, and each call dispatches at most one event.
 */
package app.analytics

import androidx.annotation.IntRange

import app.eventlog.EventLogger
import app.localpush.LocalPushNotificationType
import data.wallpaper.WallpaperRepository
import events.LocationClicked

import org.json.JSONObject

/**
 * Implements WallpaperEventTracker by turning each UI callback into an event dispatched through
 * the event kit's logger, its JSON properties as the value string. Event names and JSON keys are
 * written out as literals in each method, so renaming one here changes what gets recorded.
 */
class AnalyticsEventTracker(
    val eventLogger: EventLogger,
    val wallpaperRepository: WallpaperRepository
) : WallpaperEventTracker {

    override fun initialize() {
    }

    override fun onNavBarClicked(navSection: WallpaperEventTracker.NavSection) {
        // The "section" value comes from Tab.value, through AnalyticsTracker's mapping, so
        // renaming a NavSection constant leaves the logged string unchanged.
        eventLogger.dispatch(
            "navbar_clicked",
            JSONObject().apply {
                put("section", navSection.toTab().value)
            }.toString()
        )
    }

    /**
     * No JSONObject is built for this event. Only the name and an empty second argument are passed
     * to dispatch.
     */
    override fun onDiscoverOurSelectionClicked() {
        eventLogger.dispatch("discover_our_selection_clicked", "")
    }

    /**
     * Logs the category id exactly as given, with no repository lookup. Unlike the wallpaper
     * events below, this event carries no name.
     */
    override fun onDiscoverSeeAllClicked(wallpaperCategoryId: String) {
        eventLogger.dispatch(
            "discover_seeall_clicked",
            JSONObject().apply {
                put("wallpaper_category_id", wallpaperCategoryId)
            }.toString()
        )
    }

    /**
     * Among the discover events, only this one resolves a human-readable name. The lookup finishes
     * before the JSON is built, so both keys are filled from values fixed at call time.
     */
    override fun onDiscoverWallpaperClicked(contentId: String) {
        // hasWallpaper is checked first, so getWallpaper is reached only for ids the repository
        // reports. For an id such as "w42" that it does not know, the event carries wallpaper_id
        // "w42" and wallpaper_human_readable_name "w42".
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }

        eventLogger.dispatch(
            "discover_wallpaper_clicked",
            JSONObject().apply {
                // Both keys are always present, so whoever reads the events gets a name value even
                // when the repository does not know the id.
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    // Local push

    override fun onLocalPushClicked(localPushNotificationType: LocalPushNotificationType) {
        // All four local push events take push_id from AnalyticsTracker's mapping, so the same
        // notification logs the same push_id at every stage and in both trackers.
        eventLogger.dispatch(
            "local_push_notif_clicked",
            JSONObject().apply {
                put("push_id", localPushNotificationType.toPushNotification().value)
            }.toString()
        )
    }

    /**
     * The payload matches the click event exactly, so only the event name tells a dismissal from a
     * click.
     */
    override fun onLocalPushDismissed(localPushNotificationType: LocalPushNotificationType) {
        eventLogger.dispatch(
            "local_push_notif_dismissed",
            JSONObject().apply {
                put("push_id", localPushNotificationType.toPushNotification().value)
            }.toString()
        )
    }

    /**
     * Push events send only push_id; no repository is consulted for them.
     */
    override fun onLocalPushDisplayed(localPushNotificationType: LocalPushNotificationType) {
        eventLogger.dispatch(
            "local_push_notif_displayed",
            JSONObject().apply {
                put("push_id", localPushNotificationType.toPushNotification().value)
            }.toString()
        )
    }

    override fun onLocalPushScheduled(localPushNotificationType: LocalPushNotificationType) {
        eventLogger.dispatch(
            "local_push_notif_scheduled",
            JSONObject().apply {
                put("push_id", localPushNotificationType.toPushNotification().value)
            }.toString()
        )
    }

    // Theme

    override fun onProfileThemeClicked() {
        // Both theme events share one name; location_clicked tells the opened picker from the
        // chosen mode.
        eventLogger.dispatch(
            "profile_theme_clicked",
            JSONObject().put("location_clicked", LocationClicked.THEME.value).toString()
        )
    }

    /**
     * The logged location_clicked comes from themeMode.toLocationClicked().value, not from the
     * enum itself, so that conversion decides what each mode records.
     */
    override fun onThemeModeSelected(themeMode: WallpaperEventTracker.ThemeMode) {
        // JSONObject.put returns the same object, so calling toString on the chain serializes the
        // one-key object, just as the apply form used elsewhere does.
        eventLogger.dispatch(
            "profile_theme_clicked",
            JSONObject().put("location_clicked", themeMode.toLocationClicked().value).toString()
        )
    }

    /**
     * This event and the next three send only a name to dispatch, with no property keys to vary
     * between occurrences.
     */
    override fun onProfilePrivacyClicked() {
        eventLogger.dispatch("profile_privacy_clicked", "")
    }

    /**
     * This event is dispatched on every call. The class keeps no flag, so logging it only once is
     * left to whoever calls this method.
     */
    override fun onFirstForegroundScreenOpened() {
        eventLogger.dispatch("app_first_foreground_screen_opened", "")
    }

    override fun onProfileTermsOfUseClicked() {
        eventLogger.dispatch("profile_tou_clicked", "")
    }

    override fun onProfileSharingClicked() {
        eventLogger.dispatch("profile_sharing_clicked", "")
    }

    /**
     * This method sends the same wallpaper_id and name pair as the other wallpaper events, but
     * under tiktok_view_wallpaper_selected.
     */
    override fun onTikTokWallpaperSelected(@IntRange(from = 0) index: Int, wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        eventLogger.dispatch(
            "tiktok_view_wallpaper_selected",
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    override fun onAdModalAction(
        adModalType: WallpaperEventTracker.AdModalType,
        adModalAction: WallpaperEventTracker.AdModalAction,
        wallpaperId: String
    ) {
        // The name is resolved once, before the when, so every branch runs the repository lookup
        // first. This includes the branch that throws.
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        // The event name is built from action × type. SUBSCRIPTION_AND_REWARD_AD yields the
        // "non_countdown" variant and SUBSCRIPTION_AND_COUNT_DOWN yields "countdown". For example,
        // SUBSCRIBE_CLICKED with SUBSCRIPTION_AND_COUNT_DOWN logs
        // "ad_modal_wallpaper_countdown_subscribe_clicked", and DISPLAYED with
        // SUBSCRIPTION_AND_REWARD_AD logs "ad_modal_wallpaper_non_countdown_displayed". Every
        // branch sends the same two keys.
        when (adModalAction) {
            WallpaperEventTracker.AdModalAction.DISPLAYED -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_REWARD_AD -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_non_countdown_displayed",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_countdown_displayed",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                }
            }
            WallpaperEventTracker.AdModalAction.SUBSCRIBE_CLICKED -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_REWARD_AD -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_non_countdown_subscribe_clicked",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_countdown_subscribe_clicked",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                }
            }
            // For the reward-ad type, the event ends in watch_ad_reward_video_clicked, a suffix
            // worded differently from the constant WATCH_ADS_CLICKED. Searching the logs by the
            // constant's name will not find it.
            WallpaperEventTracker.AdModalAction.WATCH_ADS_CLICKED -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_REWARD_AD -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_non_countdown_watch_ad_reward_video_clicked",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                    // SUBSCRIPTION_AND_COUNT_DOWN combined with WATCH_ADS_CLICKED throws
                    // IllegalStateException instead of logging, so callers must never report that pair. When called through
                    // CompositeTrackingListener, the exception also stops delivery to any listener
                    // after this one.
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_COUNT_DOWN ->
                        throw IllegalStateException("Status not supported")
                }
            }
            // USER_CLOSED logs user_closed under both the countdown and non_countdown prefixes, so
            // closes can be counted separately for each modal type.
            WallpaperEventTracker.AdModalAction.USER_CLOSED -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_REWARD_AD -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_non_countdown_user_closed",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                    WallpaperEventTracker.AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> {
                        eventLogger.dispatch(
                            "ad_modal_wallpaper_countdown_user_closed",
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            }.toString()
                        )
                    }
                }
            }
        }
    }

    // Wallpaper

    override fun onWallpaperLiked(wallpaperId: String) {
        // This is the same lookup as in the other wallpaper methods. A known id logs the
        // repository's name; an unknown id is repeated in the name field.
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        eventLogger.dispatch(
            "wallpaper_like_clicked",
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    /**
     * contentId is logged under the wallpaper_id key, the same key onWallpaperLiked uses for its
     * wallpaperId. Events from both methods can therefore be grouped by one field.
     */
    override fun onWallpaperSaveClicked(contentId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }

        eventLogger.dispatch(
            "wallpaper_save_ios_or_set_android_clicked",
            JSONObject().apply {
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    /**
     * This is the only event in this class with three keys. wallpaper_category_id is logged as
     * given, with no lookup, beside the resolved wallpaper name.
     */
    override fun onWallpaperTagsClicked(contentId: String, wallpaperCategoryId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }

        eventLogger.dispatch(
            "wallpaper_tags_clicked",
            JSONObject().apply {
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
                put("wallpaper_category_id", wallpaperCategoryId)
            }.toString()
        )
    }

    /**
     * Liking and unliking dispatch different event names with identical payloads. Only the event
     * name records which way the user toggled.
     */
    override fun onWallpaperUnliked(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        eventLogger.dispatch(
            "wallpaper_unlike_clicked",
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    /**
     * A single event name covers switching the clock both on and off. Only wallpaperId is passed
     * in, so the payload holds no on or off state.
     */
    override fun onWallpaperClockToggled(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        eventLogger.dispatch(
            "wallpaper_clock_on_or_off_clicked",
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    /**
     * As with the clock event, only the wallpaper id and name are sent, not the new fullscreen
     * state.
     */
    override fun onWallpaperFullscreenToggled(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }

        eventLogger.dispatch(
            "wallpaper_fullscreen_on_or_off_clicked",
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            }.toString()
        )
    }

    // Ringtone

    override fun onRingtoneCategoryClicked(ringtoneCategoryId: String) {
        // Ringtone events do no repository lookup. Ids are logged exactly as given, and no
        // human-readable name is added.
        eventLogger.dispatch(
            "ringtones_category_clicked",
            JSONObject().apply {
                put("ringtone_category_id", ringtoneCategoryId)
            }.toString()
        )
    }

    /**
     * Play and pause use separate event names but the same ringtone_id key, so events for one
     * ringtone can be matched by that id.
     */
    override fun onRingtonePlayClicked(ringtoneId: String) {
        eventLogger.dispatch(
            "ringtones_ringtone_play_clicked",
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            }.toString()
        )
    }

    override fun onRingtonePauseClicked(ringtoneId: String) {
        eventLogger.dispatch(
            "ringtones_ringtone_pause_clicked",
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            }.toString()
        )
    }

    /**
     * The save event sends the same single ringtone_id key as play and pause; only its name
     * differs.
     */
    override fun onRingtoneSaveClicked(ringtoneId: String) {
        eventLogger.dispatch(
            "ringtones_ringtone_save_clicked",
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            }.toString()
        )
    }
}
