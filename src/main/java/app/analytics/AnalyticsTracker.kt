/*
 * Turns app UI events into named analytics events with JSON properties and sends them through a
 * shared analytics client. The constructor looks up or creates the client in a locked registry,
 * enables session events, initializes it with the application, attaches foreground tracking when
 * needed and sets a 30-minute session timeout. initialize() later registers a full-version
 * listener and pushes the unlocked flag as a user property, and it does this only once. Each event
 * method builds a fresh JSONObject and logs it through eventLogger.client. Wallpaper-related
 * events look up a readable name in the repository and fall back to the raw id. The extension
 * functions at the bottom convert the interface's enums to the event module's values.
 */
package app.analytics

import android.app.Application
import android.util.Log
import androidx.annotation.IntRange
import app.analytics.WallpaperEventTracker.AdModalAction
import app.analytics.WallpaperEventTracker.AdModalType
import app.analytics.WallpaperEventTracker.NavSection
import app.analytics.WallpaperEventTracker.ThemeMode
import app.localpush.LocalPushNotificationType
import data.wallpaper.WallpaperRepository
import events.EventLogger
import events.LocationClicked
import events.PushNotification
import events.Tab
import fullversion.FullVersionManager
import org.json.JSONException
import org.json.JSONObject
import tracking.ActivityLifecycleTracker
import tracking.AnalyticsClient
import tracking.ClientRegistry
import tracking.InstanceNames
import tracking.UserProperties
import java.util.concurrent.TimeUnit

class AnalyticsTracker(
    application: Application,
    private val fullVersionManager: FullVersionManager,
    private val wallpaperRepository: WallpaperRepository,
) : WallpaperEventTracker {

    /**
     * The registry instance chosen in init; used directly for the readiness checks and the
     * identify call in syncUserProperties.
     */
    private val client: AnalyticsClient
    /**
     * Built from client in init; every event method logs through its client property rather than
     * through the field above.
     */
    internal val eventLogger: EventLogger
    /**
     * Set only after the listener is registered and the first sync is done, so a repeated
     * initialize() call returns at once.
     */
    private var initialized = false

    init {
        // Reuse the client registered under the default instance name, creating it on first use
        val analyticsClient = synchronized(ClientRegistry::class.java) {
            val instanceName = InstanceNames.normalize(null)
            val instances = ClientRegistry.instances
            // A missing entry gives null and leads to creation below; an entry of another type
            // would throw ClassCastException from this cast.
            var instance = instances[instanceName] as AnalyticsClient?
            if (instance == null) {
                instance = AnalyticsClient(instanceName)
                instances[instanceName] = instance
            }
            instance
        }
        // Set before initialize(application) is called, so session events are already enabled when
        // the client sets itself up.
        analyticsClient.sessionEventsEnabled = true
        analyticsClient.initialize(application)
        // The lifecycle tracker is registered only when the client is not already using foreground
        // tracking and reports ready for enableForegroundTracking(); on a reused client with that
        // flag set, no second callback is added.
        if (!analyticsClient.usingForegroundTracking && analyticsClient.isReady("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(analyticsClient))
        }
        // 30 minutes becomes 1,800,000 ms. This is assigned after initialize.
        analyticsClient.sessionTimeoutMillis = TimeUnit.MINUTES.toMillis(30L)
        client = analyticsClient
        eventLogger = EventLogger(client)
    }

    /**
     * Registers for full-version changes so that later changes re-sync, then syncs at once so the
     * current state is sent without waiting for a change.
     */
    override fun initialize() {
        if (initialized) {
            return
        }
        // The listener keeps a reference to this tracker, so the tracker stays reachable for as
        // long as fullVersionManager holds its listeners.
        fullVersionManager.addListener(FullVersionChangeListener(this))
        syncUserProperties()

        initialized = true
    }

    /**
     * Called from initialize() and on every full-version change. It puts the unlocked flag into a
     * one-key object, passes it through AnalyticsClient.sanitize and copies each surviving key
     * into UserProperties. It then logs the result as a "$identify" event stamped with the current
     * wall-clock time.
     */
    fun syncUserProperties() {
        val fullVersionUnlocked = fullVersionManager.isFullVersionUnlocked()
        val properties = JSONObject()
        properties.put("fullversion_unlocked", fullVersionUnlocked)
        // The length test always passes here because one key was just put. If the client is not
        // ready for "setUserProperties", the method returns having sent nothing, and nothing is
        // queued for later.
        if (properties.length() != 0 && client.isReady("setUserProperties")) {
            val sanitized = AnalyticsClient.sanitize(properties)
            // sanitize can return fewer entries; an empty result ends the sync.
            if (sanitized.length() != 0) {
                val userProperties = UserProperties()
                val keys = sanitized.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    try {
                        // UserProperties.add takes the value first and the key second. A
                        // JSONException for one key is logged under the tag "p.e" and only that
                        // key is skipped.
                        userProperties.add(sanitized.get(key), key)
                    } catch (e: JSONException) {
                        Log.e("p.e", e.toString())
                    }
                }
                val userPropertiesJson = userProperties.json
                // This is a second, separate readiness check, under the name "identify()"; both
                // checks must pass before anything is sent.
                if (userPropertiesJson.length() != 0 && client.isReady("identify()")) {
                    // The backslash stops Kotlin string templating, so the event name is the
                    // literal text "$identify".
                    client.logEventInternal("\$identify", null, userPropertiesJson, System.currentTimeMillis())
                }
            }
        }
    }


    // Profile
    override fun onProfilePrivacyClicked() {
        // The three profile link events carry no properties, only their event names.
        eventLogger.client.logEvent("profile_privacy_clicked", null)
    }

    override fun onProfileTermsOfUseClicked() {
        eventLogger.client.logEvent("profile_tou_clicked", null)
    }

    override fun onProfileSharingClicked() {
        eventLogger.client.logEvent("profile_sharing_clicked", null)
    }

    override fun onProfileThemeClicked() {
        val properties = JSONObject()
        // The same event name is also sent by onThemeModeSelected. The two are told apart only by
        // location_clicked: THEME here, or the chosen mode there.
        properties.put("location_clicked", LocationClicked.THEME.value)
        eventLogger.client.logEvent("profile_theme_clicked", properties)
    }

    override fun onThemeModeSelected(themeMode: ThemeMode) {
        val properties = JSONObject()
        properties.put("location_clicked", themeMode.toLocationClicked().value)
        eventLogger.client.logEvent("profile_theme_clicked", properties)
    }

    // navigation
    override fun onNavBarClicked(navSection: WallpaperEventTracker.NavSection) {
        val properties = JSONObject()
        // The section value comes from toTab, an explicit per-constant mapping.
        properties.put("section", navSection.toTab().value)
        eventLogger.client.logEvent("navbar_clicked", properties)
    }

    override fun onFirstForegroundScreenOpened() {
        eventLogger.client.logEvent("app_first_foreground_screen_opened", null)
    }


    // start local push events
    override fun onLocalPushScheduled(localPushNotification: LocalPushNotificationType) {
        val properties = JSONObject()
        // push_id comes from toPushNotification, which indexes PushNotification by the type's
        // ordinal. The four push methods differ only in the event name.
        properties.put("push_id", localPushNotification.toPushNotification().value)
        eventLogger.client.logEvent("local_push_notif_scheduled", properties)
    }

    override fun onLocalPushDisplayed(localPushNotification: LocalPushNotificationType) {
        val properties = JSONObject()
        properties.put("push_id", localPushNotification.toPushNotification().value)
        eventLogger.client.logEvent("local_push_notif_displayed", properties)
    }

    override fun onLocalPushDismissed(localPushNotification: LocalPushNotificationType) {
        val properties = JSONObject()
        properties.put("push_id", localPushNotification.toPushNotification().value)
        eventLogger.client.logEvent("local_push_notif_dismissed", properties)
    }

    override fun onLocalPushClicked(localPushNotification: LocalPushNotificationType) {
        val properties = JSONObject()
        properties.put("push_id", localPushNotification.toPushNotification().value)
        eventLogger.client.logEvent("local_push_notif_clicked", properties)
    }
    // end local push events


    // start wallpaper events
    override fun onWallpaperTagsClicked(contentId: String, wallpaperCategoryId: String) {
        // hasWallpaper is checked first, so getWallpaper is called only for known ids. An unknown
        // id such as "abc" is sent as both wallpaper_id and wallpaper_human_readable_name. The
        // other wallpaper methods below repeat this lookup.
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", contentId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        // The category id is passed through as given, without any repository lookup.
        properties.put("wallpaper_category_id", wallpaperCategoryId)
        eventLogger.client.logEvent("wallpaper_tags_clicked", properties)
    }


    override fun onWallpaperFullscreenToggled(wallpaperId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        // One event name covers both turning fullscreen on and turning it off. The new state is
        // not included, only the id and name.
        eventLogger.client.logEvent("wallpaper_fullscreen_on_or_off_clicked", properties)
    }

    override fun onWallpaperClockToggled(wallpaperId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        // As with fullscreen, the clock's resulting state is not sent.
        eventLogger.client.logEvent("wallpaper_clock_on_or_off_clicked", properties)
    }

    override fun onWallpaperLiked(wallpaperId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent("wallpaper_like_clicked", properties)
    }

    override fun onWallpaperUnliked(wallpaperId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent("wallpaper_unlike_clicked", properties)
    }

    override fun onWallpaperSaveClicked(contentId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", contentId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent("wallpaper_save_ios_or_set_android_clicked", properties)
    }
    // end wallpaper events

    // start ringtone events
    override fun onRingtonePlayClicked(ringtoneId: String) {
        val properties = JSONObject()
        properties.put("ringtone_id", ringtoneId)
        // Ringtone events send the raw ringtone id with no name lookup.
        eventLogger.client.logEvent("ringtones_ringtone_play_clicked", properties)
    }

    override fun onRingtonePauseClicked(ringtoneId: String) {
        val properties = JSONObject()
        properties.put("ringtone_id", ringtoneId)
        eventLogger.client.logEvent("ringtones_ringtone_pause_clicked", properties)
    }

    override fun onRingtoneSaveClicked(ringtoneId: String) {
        val properties = JSONObject()
        properties.put("ringtone_id", ringtoneId)
        eventLogger.client.logEvent("ringtones_ringtone_save_clicked", properties)
    }

    override fun onRingtoneCategoryClicked(ringtoneCategoryId: String) {
        val properties = JSONObject()
        properties.put("ringtone_category_id", ringtoneCategoryId)
        eventLogger.client.logEvent("ringtones_category_clicked", properties)
    }
    // end ringtone events

    // start discover events
    override fun onDiscoverSeeAllClicked(wallpaperCategoryId: String) {
        val properties = JSONObject()
        // Only the category id is sent; no wallpaper name is resolved.
        properties.put("wallpaper_category_id", wallpaperCategoryId)
        eventLogger.client.logEvent("discover_seeall_clicked", properties)
    }

    override fun onDiscoverWallpaperClicked(contentId: String) {
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(contentId)) {
            wallpaperRepository.getWallpaper(contentId).name
        } else {
            contentId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", contentId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent("discover_wallpaper_clicked", properties)
    }

    override fun onDiscoverOurSelectionClicked() {
        // This event carries no properties.
        eventLogger.client.logEvent("discover_our_selection_clicked", null)
    }
    // end discover events

    // start tiktok view events
    override fun onTikTokWallpaperSelected(@IntRange(from = 0) index: Int, wallpaperId: String) {
        // The index parameter (declared non-negative) is not put into the properties; only the id
        // and name are logged.
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent("tiktok_view_wallpaper_selected", properties)
    }
    // end tiktok view events

    // ad modal events
    override fun onAdModalAction(
        adModalType: WallpaperEventTracker.AdModalType,
        adModalAction: WallpaperEventTracker.AdModalAction,
        wallpaperId: String
    ) {
        // The name is resolved once, before dispatch, and shared by every branch below.
        val wallpaperHumanReadableName = if (wallpaperRepository.hasWallpaper(wallpaperId)) {
            wallpaperRepository.getWallpaper(wallpaperId).name
        } else {
            wallpaperId
        }
        // The event name comes from the pair of action and modal type. For example, DISPLAYED with
        // SUBSCRIPTION_AND_COUNT_DOWN logs "ad_modal_wallpaper_countdown_displayed", and
        // USER_CLOSED with SUBSCRIPTION_AND_REWARD_AD logs
        // "ad_modal_wallpaper_non_countdown_user_closed".
        when (adModalAction) {
            AdModalAction.DISPLAYED -> when (adModalType) {
                AdModalType.SUBSCRIPTION_AND_REWARD_AD -> logAdModalEvent("ad_modal_wallpaper_non_countdown_displayed", wallpaperId, wallpaperHumanReadableName)
                AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> logAdModalEvent("ad_modal_wallpaper_countdown_displayed", wallpaperId, wallpaperHumanReadableName)
            }
            AdModalAction.SUBSCRIBE_CLICKED -> when (adModalType) {
                AdModalType.SUBSCRIPTION_AND_REWARD_AD -> logAdModalEvent("ad_modal_wallpaper_non_countdown_subscribe_clicked", wallpaperId, wallpaperHumanReadableName)
                AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> logAdModalEvent("ad_modal_wallpaper_countdown_subscribe_clicked", wallpaperId, wallpaperHumanReadableName)
            }
            AdModalAction.WATCH_ADS_CLICKED -> when (adModalType) {
                AdModalType.SUBSCRIPTION_AND_REWARD_AD -> logAdModalEvent("ad_modal_wallpaper_non_countdown_watch_ad_reward_video_clicked", wallpaperId, wallpaperHumanReadableName)
                // error() throws IllegalStateException("Status not supported"), so this
                // combination reaches the caller as an exception and no event is logged.
                AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> error("Status not supported")
            }
            AdModalAction.USER_CLOSED -> when (adModalType) {
                AdModalType.SUBSCRIPTION_AND_REWARD_AD -> logAdModalEvent("ad_modal_wallpaper_non_countdown_user_closed", wallpaperId, wallpaperHumanReadableName)
                AdModalType.SUBSCRIPTION_AND_COUNT_DOWN -> logAdModalEvent("ad_modal_wallpaper_countdown_user_closed", wallpaperId, wallpaperHumanReadableName)
            }
        }
    }

    /**
     * Shared by every ad modal branch; it sends the same two wallpaper properties as the other
     * wallpaper events.
     */
    private fun logAdModalEvent(eventName: String, wallpaperId: String, wallpaperHumanReadableName: String) {
        val properties = JSONObject()
        properties.put("wallpaper_id", wallpaperId)
        properties.put("wallpaper_human_readable_name", wallpaperHumanReadableName)
        eventLogger.client.logEvent(eventName, properties)
    }

}

// Push types map one to one, in declaration order
internal fun LocalPushNotificationType.toPushNotification(): PushNotification =
    PushNotification.values()[ordinal]

/**
 * Each constant is mapped by name, so reordering either enum does not change the result, unlike
 * the ordinal lookup in toPushNotification.
 */
internal fun NavSection.toTab(): Tab = when (this) {
    NavSection.HOME -> Tab.HOME
    NavSection.GRAVITY -> Tab.GRAVITY
    NavSection.WALLPAPERS -> Tab.WALLPAPERS
    NavSection.RINGTONES -> Tab.RINGTONES
    NavSection.PROFILE -> Tab.PROFILE
    NavSection.BATTERY_WATCHER -> Tab.BATTERY_WATCHER
}

/**
 * The result's value becomes the location_clicked property in onThemeModeSelected.
 */
internal fun ThemeMode.toLocationClicked(): LocationClicked = when (this) {
    ThemeMode.LIGHT -> LocationClicked.LIGHT_MODE
    ThemeMode.DARK -> LocationClicked.DARK_MODE
    ThemeMode.SYSTEM -> LocationClicked.SYSTEM_MODE
}
