package app.analytics

import android.support.v4.media.h_2

import androidx.annotation.IntRange

import com.facebook.appevents.e_2
import eventlog.EventSender
import app.localpush.LocalPushNotificationType
import data.wallpaper.WallpaperRepository

import org.json.JSONObject

/**
 * Implements WallpaperEventTracker by turning each UI callback into a logged event. Every method
 * except the two theme ones casts eventLogger.a to EventSender, so if that property holds any
 * other type, each of those calls throws ClassCastException. Event names and JSON keys are written
 * out as literals in each method, so renaming one here changes what gets recorded.
 */
class AnalyticsEventTracker(
    val eventLogger: e_2,
    val wallpaperRepository: WallpaperRepository
) : WallpaperEventTracker {

    override fun initialize() {
    }

    override fun onNavBarClicked(navSection: WallpaperEventTracker.NavSection) {
        // This when has no else branch, so it must cover every NavSection, and adding a section
        // will not compile until it is mapped. The "section" value comes from
        // NavigationTab.toEventLogString(), so renaming a NavSection constant leaves the logged
        // string unchanged.
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put(
                    "section", when (navSection) {
                        WallpaperEventTracker.NavSection.MyWallpapers -> NavigationTab.MyWallpaper
                        WallpaperEventTracker.NavSection.Discover -> NavigationTab.Discover
                        WallpaperEventTracker.NavSection.GetCoins -> NavigationTab.GetCoins
                        WallpaperEventTracker.NavSection.Friends -> NavigationTab.Friends
                        WallpaperEventTracker.NavSection.Profile -> NavigationTab.Profile
                        WallpaperEventTracker.NavSection.Ringtones -> NavigationTab.Ringtones
                    }.toEventLogString()
                )
            },
            "navbar_clicked"
        )
    }

    /**
     * No JSONObject is built for this event. Only the name and an empty second argument are passed
     * to send.
     */
    override fun onDiscoverOurSelectionClicked() {
        (eventLogger.a as EventSender).send("discover_our_selection_clicked", "")
    }

    override fun onDiscoverSeeAllClicked(wallpaperCategoryId: String) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_category_id", wallpaperCategoryId)
            },
            "discover_seeall_clicked"
        )
    }

    override fun onDiscoverWallpaperClicked(contentId: String) {
        // hasWallpaper is checked first, so getWallpaper is only called for ids the repository
        // reports. For an unknown id, the id itself fills the name field. For example, "abc123"
        // with no repository entry is logged with wallpaper_human_readable_name = "abc123", so the
        // key is present on both paths.
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).humanReadableName
        } else {
            contentId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "discover_wallpaper_clicked"
        )
    }

    // Local push

    override fun onLocalPushClicked(localPushNotificationType: LocalPushNotificationType) {
        // This mapping to PushId is repeated in onLocalPushDismissed, onLocalPushDisplayed and
        // onLocalPushScheduled. Any change to it must be copied to all four methods, or the same
        // notification will log different push_id values at different stages. As an exhaustive
        // when, it will not compile until a new LocalPushNotificationType is mapped.
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put(
                    "push_id", when (localPushNotificationType) {
                        LocalPushNotificationType.CoinsActiveNotificationData -> PushId.CoinsActive
                        LocalPushNotificationType.CoinsTiredNotificationData -> PushId.CoinsTired
                        LocalPushNotificationType.DiscoverActiveNotificationData -> PushId.DiscoverActive
                        LocalPushNotificationType.DiscoverTiredNotificationData -> PushId.DiscoverTired
                        LocalPushNotificationType.CoinsAndDiscoverActiveNotificationData -> PushId.CoinsAndDiscoverActive
                        LocalPushNotificationType.CoinsAndDiscoverTiredNotificationData -> PushId.CoinsAndDiscoverTired
                    }.toEventLogString()
                )
            },
            "local_push_notif_clicked"
        )
    }

    override fun onLocalPushDismissed(localPushNotificationType: LocalPushNotificationType) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put(
                    "push_id", when (localPushNotificationType) {
                        LocalPushNotificationType.CoinsActiveNotificationData -> PushId.CoinsActive
                        LocalPushNotificationType.CoinsTiredNotificationData -> PushId.CoinsTired
                        LocalPushNotificationType.DiscoverActiveNotificationData -> PushId.DiscoverActive
                        LocalPushNotificationType.DiscoverTiredNotificationData -> PushId.DiscoverTired
                        LocalPushNotificationType.CoinsAndDiscoverActiveNotificationData -> PushId.CoinsAndDiscoverActive
                        LocalPushNotificationType.CoinsAndDiscoverTiredNotificationData -> PushId.CoinsAndDiscoverTired
                    }.toEventLogString()
                )
            },
            "local_push_notif_dismissed"
        )
    }

    override fun onLocalPushDisplayed(localPushNotificationType: LocalPushNotificationType) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put(
                    "push_id", when (localPushNotificationType) {
                        LocalPushNotificationType.CoinsActiveNotificationData -> PushId.CoinsActive
                        LocalPushNotificationType.CoinsTiredNotificationData -> PushId.CoinsTired
                        LocalPushNotificationType.DiscoverActiveNotificationData -> PushId.DiscoverActive
                        LocalPushNotificationType.DiscoverTiredNotificationData -> PushId.DiscoverTired
                        LocalPushNotificationType.CoinsAndDiscoverActiveNotificationData -> PushId.CoinsAndDiscoverActive
                        LocalPushNotificationType.CoinsAndDiscoverTiredNotificationData -> PushId.CoinsAndDiscoverTired
                    }.toEventLogString()
                )
            },
            "local_push_notif_displayed"
        )
    }

    override fun onLocalPushScheduled(localPushNotificationType: LocalPushNotificationType) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put(
                    "push_id", when (localPushNotificationType) {
                        LocalPushNotificationType.CoinsActiveNotificationData -> PushId.CoinsActive
                        LocalPushNotificationType.CoinsTiredNotificationData -> PushId.CoinsTired
                        LocalPushNotificationType.DiscoverActiveNotificationData -> PushId.DiscoverActive
                        LocalPushNotificationType.DiscoverTiredNotificationData -> PushId.DiscoverTired
                        LocalPushNotificationType.CoinsAndDiscoverActiveNotificationData -> PushId.CoinsAndDiscoverActive
                        LocalPushNotificationType.CoinsAndDiscoverTiredNotificationData -> PushId.CoinsAndDiscoverTired
                    }.toEventLogString()
                )
            },
            "local_push_notif_scheduled"
        )
    }

    // Theme

    override fun onProfileThemeClicked() {
        // Both theme events pass a ColorScheme value to eventLogger.e instead of going through the
        // EventSender cast. They therefore build no JSON and use no literal event name here.
        eventLogger.e(ColorScheme.Opened)
    }

    override fun onThemeModeSelected(themeMode: WallpaperEventTracker.ThemeMode) {
        // The when covers all three ThemeMode values with no else branch, so adding a mode forces
        // a new ColorScheme mapping.
        eventLogger.e(
            when (themeMode) {
                WallpaperEventTracker.ThemeMode.ModeSystem -> ColorScheme.System
                WallpaperEventTracker.ThemeMode.ModeLight -> ColorScheme.Light
                WallpaperEventTracker.ThemeMode.ModeDark -> ColorScheme.Dark
            }
        )
    }

    override fun onProfilePrivacyClicked() {
        (eventLogger.a as EventSender).send("profile_privacy_clicked", "")
    }

    override fun onFirstForegroundScreenOpened() {
        (eventLogger.a as EventSender).send("app_first_foreground_screen_opened", "")
    }

    override fun onProfileTermsOfUseClicked() {
        (eventLogger.a as EventSender).send("profile_tou_clicked", "")
    }

    override fun onProfileSharingClicked() {
        (eventLogger.a as EventSender).send("profile_sharing_clicked", "")
    }

    override fun onTikTokWallpaperSelected(@IntRange(from = 0) index: Int, wallpaperId: String) {
        // Uses the same id-as-name fallback as onDiscoverWallpaperClicked. Only wallpaperId
        // reaches the payload.
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "tiktok_view_wallpaper_selected"
        )
    }

    override fun onAdModalAction(
        adModalType: WallpaperEventTracker.AdModalType,
        adModalAction: WallpaperEventTracker.AdModalAction,
        wallpaperId: String
    ) {
        // The name is looked up before branching on the action. The repository is therefore
        // queried even for the combination that throws below.
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        // The event name is built from action × type. OneClick yields the "non_countdown" variant
        // and Timer yields "countdown". For example, Subscribe with Timer logs
        // "ad_modal_wallpaper_countdown_subscribe_clicked", and Watch with OneClick logs
        // "ad_modal_wallpaper_non_countdown_displayed". Every branch sends the same two keys.
        when (adModalAction) {
            WallpaperEventTracker.AdModalAction.Watch -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.OneClick -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_non_countdown_displayed"
                        )
                    }
                    WallpaperEventTracker.AdModalType.Timer -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_countdown_displayed"
                        )
                    }
                }
            }
            WallpaperEventTracker.AdModalAction.Subscribe -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.OneClick -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_non_countdown_subscribe_clicked"
                        )
                    }
                    WallpaperEventTracker.AdModalType.Timer -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_countdown_subscribe_clicked"
                        )
                    }
                }
            }
            WallpaperEventTracker.AdModalAction.WatchAdReward -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.OneClick -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_non_countdown_watch_ad_reward_video_clicked"
                        )
                    }
                    // Timer combined with WatchAdReward throws IllegalStateException instead of
                    // logging, so callers must never report that pair. When called through
                    // CompositeTrackingListener, the exception also stops delivery to any listener
                    // after this one.
                    WallpaperEventTracker.AdModalType.Timer ->
                        throw IllegalStateException("Status not supported")
                }
            }
            WallpaperEventTracker.AdModalAction.UserClosed -> {
                when (adModalType) {
                    WallpaperEventTracker.AdModalType.OneClick -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_non_countdown_user_closed"
                        )
                    }
                    WallpaperEventTracker.AdModalType.Timer -> {
                        h_2.t(
                            eventLogger.a as EventSender,
                            JSONObject().apply {
                                put("wallpaper_id", wallpaperId)
                                put("wallpaper_human_readable_name", humanReadableName)
                            },
                            "ad_modal_wallpaper_countdown_user_closed"
                        )
                    }
                }
            }
        }
    }

    // Wallpaper

    override fun onWallpaperLiked(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "wallpaper_like_clicked"
        )
    }

    override fun onWallpaperSaveClicked(contentId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).humanReadableName
        } else {
            contentId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "wallpaper_save_ios_or_set_android_clicked"
        )
    }

    /**
     * This is the only wallpaper event that also carries a category id. It sits next to the id and
     * the resolved name.
     */
    override fun onWallpaperTagsClicked(contentId: String, wallpaperCategoryId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).humanReadableName
        } else {
            contentId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", contentId)
                put("wallpaper_human_readable_name", humanReadableName)
                // The category id is put as given, with no repository lookup.
                put("wallpaper_category_id", wallpaperCategoryId)
            },
            "wallpaper_tags_clicked"
        )
    }

    override fun onWallpaperUnliked(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "wallpaper_unlike_clicked"
        )
    }

    override fun onWallpaperClockToggled(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "wallpaper_clock_on_or_off_clicked"
        )
    }

    override fun onWallpaperFullscreenToggled(wallpaperId: String) {
        val humanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).humanReadableName
        } else {
            wallpaperId
        }

        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("wallpaper_id", wallpaperId)
                put("wallpaper_human_readable_name", humanReadableName)
            },
            "wallpaper_fullscreen_on_or_off_clicked"
        )
    }

    // Ringtone

    override fun onRingtoneCategoryClicked(ringtoneCategoryId: String) {
        // Ringtone events send the raw id only. There is no repository lookup and no
        // human-readable name, unlike the wallpaper events.
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("ringtone_category_id", ringtoneCategoryId)
            },
            "ringtones_category_clicked"
        )
    }

    override fun onRingtonePlayClicked(ringtoneId: String) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            },
            "ringtones_ringtone_play_clicked"
        )
    }

    override fun onRingtonePauseClicked(ringtoneId: String) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            },
            "ringtones_ringtone_pause_clicked"
        )
    }

    override fun onRingtoneSaveClicked(ringtoneId: String) {
        h_2.t(
            eventLogger.a as EventSender,
            JSONObject().apply {
                put("ringtone_id", ringtoneId)
            },
            "ringtones_ringtone_save_clicked"
        )
    }
}
