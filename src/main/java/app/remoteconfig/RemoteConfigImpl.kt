/*
 * Serves remote configuration values backed by Firebase Remote Config, with a local default for
 * every key it reads. The constructor sets a one-hour minimum fetch interval. initialize() may
 * activate earlier fetched values, pushes the defaults as strings, and starts a fetch-and-activate
 * whose completion marks the instance initialized on the main-thread dispatcher and calls each
 * registered Listener. Each getter checks the marker key first: while its Firebase value still
 * equals the local marker default it reads Firebase, otherwise it returns the local default. The
 * initialized and initializing flags let initialize() run its body at most once per instance.
 */
package app.remoteconfig

import android.util.Log
import app.audiodownload.AudioBackgroundListener
import app.welterix.ListenerDispatcher
import errors.IllegalStateHandler
import updates.UpdateManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.remoteconfig.RemoteConfig.Listener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Minimum fetch interval in seconds: 3600 s is one hour, so Firebase serves cached values for
 * fetches made within an hour of the last one.
 */
private const val VERY_LONG_FETCH_DELAY = 3600L

private const val PARAM_WALLPAPER_CATALOG_FILE_ID_PROD = "wallpaper_catalog_json_file_id_prod"
private const val PARAM_WALLPAPER_CATALOG_FILE_ID_DEV = "wallpaper_catalog_json_file_id_dev"
private const val PARAM_RINGTONE_CATALOG_FILE_ID_PROD = "ringtone_catalog_json_file_id_prod"
private const val PARAM_RINGTONE_CATALOG_FILE_ID_DEV = "ringtone_catalog_json_file_id_dev"
private const val PARAM_AUDIO_BACKGROUND_FILE_IDS_PROD = "audio_background_mp3_file_ids_prod"
private const val PARAM_AUDIO_BACKGROUND_FILE_IDS_DEV = "audio_background_mp3_file_ids_dev"
private const val PARAM_APP_UPDATE_CONFIG_DEV = "app_update_configuration_dev"
private const val PARAM_APP_UPDATE_CONFIG_PROD = "app_update_configuration_prod"
private const val PARAM_ADS_INTERSTITIAL_ACTION_INTERVAL_SECONDS =
    "ads_interstitial_navigation_and_action_interval_seconds"
/**
 * Marker key whose local default is DEFAULT_VALUE; isDefaultValueSet compares the Firebase value
 * of this key with that default to pick a source in every getter.
 */
private const val PARAM_DETECT_DEFAULT_VALUE_SET = "detect_default_value_set"
private const val DEFAULT_VALUE = "default_value"

internal class RemoteConfigImpl(
    private val analyticsManager: IllegalStateHandler,
    internal val firebaseConfig: FirebaseRemoteConfig,
    internal val mainThread: ListenerDispatcher,
    private val updateManager: UpdateManager
) : RemoteConfig {
    private val listeners = mutableListOf<Listener>()
    /**
     * Local fallback values per key. Ids are plain strings, the audio list is a JSON array string,
     * and the ad interval is a Long. initialize() converts each value to a string before handing
     * it to Firebase, and the getters cast them back to these stored types.
     */
    private val defaults = hashMapOf<String, Any>(
        PARAM_WALLPAPER_CATALOG_FILE_ID_PROD to "a96ad318-0f26-46cb-980f-7f4ea440d57f",
        PARAM_WALLPAPER_CATALOG_FILE_ID_DEV to "a96ad318-0f26-46cb-980f-7f4ea440d57f",
        PARAM_RINGTONE_CATALOG_FILE_ID_PROD to "29957758-6ca4-44c4-ae30-063a8188b9bb",
        PARAM_RINGTONE_CATALOG_FILE_ID_DEV to "3c65ba0c-a7e2-4c42-a501-fef9bbae80fd",
        PARAM_AUDIO_BACKGROUND_FILE_IDS_PROD to "[\"d873f1d2-7cbb-4deb-85dc-3b1bb27e891c\"]",
        PARAM_AUDIO_BACKGROUND_FILE_IDS_DEV to "[\"d873f1d2-7cbb-4deb-85dc-3b1bb27e891c\"]",
        PARAM_APP_UPDATE_CONFIG_DEV to "disable",
        PARAM_APP_UPDATE_CONFIG_PROD to "disable",
        PARAM_ADS_INTERSTITIAL_ACTION_INTERVAL_SECONDS to 30L,
        PARAM_DETECT_DEFAULT_VALUE_SET to DEFAULT_VALUE,
    )
    /**
     * Set only on the main-thread dispatcher after the first fetch completes; isInitialized()
     * exposes it.
     */
    internal var initialized = false
    /**
     * Set at the start of initialize() and never cleared, so a second call returns early even
     * while the first fetch is still running.
     */
    private var initializing = false

    init {
        val builder = FirebaseRemoteConfigSettings.Builder()
        builder.setMinimumFetchIntervalInSeconds(VERY_LONG_FETCH_DELAY)
        val settings = builder.build()
        // Applies the fetch settings asynchronously, so the constructor does not wait for them.
        firebaseConfig.setConfigSettingsAsync(settings)
    }

    // True while the remote value of the marker key still equals its local default.
    private fun isDefaultValueSet(): Boolean {
        return firebaseConfig.getString(PARAM_DETECT_DEFAULT_VALUE_SET) == DEFAULT_VALUE
    }

    /**
     * Ignores a listener that is already registered (compared by equals), so each one is called
     * once per notification.
     */
    override fun addListener(listener: Listener) {
        if (listener in listeners) return
        listeners += listener
    }

    /**
     * Example: if the marker key comes back from Firebase as anything other than DEFAULT_VALUE,
     * this returns the local 30; otherwise it returns Firebase's value for the key.
     */
    override fun getAdIntervalSeconds(): Long {
        return if (!isDefaultValueSet()) {
            defaults[PARAM_ADS_INTERSTITIAL_ACTION_INTERVAL_SECONDS] as Long
        } else {
            // Activated configs first, then the defaults, else 0.
            firebaseConfig.getLong(PARAM_ADS_INTERSTITIAL_ACTION_INTERVAL_SECONDS)
        }
    }

    /**
     * Reads only the PROD key and maps its text to a mode code: "disable" gives 1, "flexible"
     * gives 2 and "immediate" gives 3. Any other string makes error() throw IllegalStateException.
     */
    override fun getAppUpdateConfig(): Int {
        val appUpdateConfig = if (!isDefaultValueSet()) {
            defaults[PARAM_APP_UPDATE_CONFIG_PROD] as String
        } else {
            firebaseConfig.getString(PARAM_APP_UPDATE_CONFIG_PROD)
        }
        return when (appUpdateConfig) {
            "disable" -> {
                1
            }

            "flexible" -> {
                2
            }

            "immediate" -> {
                3
            }

            else -> error("Invalid app update configuration : $appUpdateConfig")
        }
    }

    /**
     * Parses the chosen text as a JSON array and copies each element, in order, into a new list;
     * an empty array yields an empty list. With the local default the result holds one id.
     */
    override fun getAudioBackgroundFileIds(): ArrayList<String> {
        val json = if (!isDefaultValueSet()) {
            defaults[PARAM_AUDIO_BACKGROUND_FILE_IDS_PROD] as String
        } else {
            firebaseConfig.getString(PARAM_AUDIO_BACKGROUND_FILE_IDS_PROD)
        }
        // Text that is not a JSON array is rethrown as an IllegalStateException that carries the
        // text, with the parse error as its cause.
        val jsonArray = try {
            JSONArray(json)
        } catch (e: JSONException) {
            throw IllegalStateException("Not a json: $json", e)
        }
        val array = arrayListOf<String>()
        repeat(jsonArray.length()) {
            val url = jsonArray.getString(it)
            array += url
        }
        return array
    }

    override fun getRingtoneCatalogFileId(): String {
        return if (!isDefaultValueSet()) {
            defaults[PARAM_RINGTONE_CATALOG_FILE_ID_PROD] as String
        } else {
            firebaseConfig.getString(PARAM_RINGTONE_CATALOG_FILE_ID_PROD)
        }
    }

    override fun getWallpaperCatalogFileId(): String {
        val wallpaperCatalog = if (!isDefaultValueSet()) {
            defaults[PARAM_WALLPAPER_CATALOG_FILE_ID_PROD] as String
        } else {
            firebaseConfig.getString(PARAM_WALLPAPER_CATALOG_FILE_ID_PROD)
        }
        // A Firebase value equal to this sentinel is reported through analyticsManager.onRetry and
        // replaced by the same id as the local wallpaper default, so callers never receive the
        // sentinel.
        return if (wallpaperCatalog == "unknown_value_because_no_firebase_condition_set") {
            analyticsManager.onRetry(
                IllegalStateException(
                    "Wrong value \"$wallpaperCatalog\" for the key: \"$PARAM_WALLPAPER_CATALOG_FILE_ID_PROD\" Be sure to affect your version name to firebase remoteConfig. | BuildConfig.VERSION_NAME: 4.05.00 | BuildConfig.DEBUG: false"
                )
            )
            "a96ad318-0f26-46cb-980f-7f4ea440d57f"
        } else {
            wallpaperCatalog
        }
    }

    override fun initialize() {
        if (initialized) return
        if (initializing) return
        initializing = true

        // Activates previously fetched values right away only when updateManager reports active;
        // otherwise new values arrive only through the fetch below.
        val shouldActivate = updateManager.isActive()
        if (shouldActivate) {
            firebaseConfig.activate()
        }

        // Firebase defaults are passed as strings: the Long 30 becomes "30", a ByteArray would be
        // decoded as UTF-8, and other values use toString().
        val defaultsStringMap = hashMapOf<String, String>()
        for ((key, value) in defaults) {
            defaultsStringMap[key] = if (value is ByteArray) String(value) else value.toString()
        }

        firebaseConfig.setDefaultsAsync(defaultsStringMap as Map<String, Any>)

        // Fetches, then activates what was fetched. Once initialized, later fetch completions are
        // ignored; otherwise the main thread marks it initialized, whether or not the fetch
        // succeeded, and listeners read the values again.
        firebaseConfig.fetchAndActivate()
            .addOnCompleteListener {
                // Posting to mainThread keeps the flag write and the listener calls on the
                // dispatcher's thread; once the instance is initialized, nothing is posted.
                if (!initialized) {
                    mainThread.post(Runnable {
                        initialized = true
                        notifyListeners()
                    })
                }
            }

        // Also notifies listeners each time mainThread invokes this runnable, independent of fetch
        // completion.
        val listener = Runnable { notifyListeners() }
        mainThread.addListener(listener)
    }

    /**
     * Calls listeners in registration order.
     */
    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onUpdate()
        }
    }

    override fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Removes by equality; a listener that is not registered is ignored.
     */
    override fun removeListener(listener: AudioBackgroundListener) {
        listeners -= listener
    }
}
