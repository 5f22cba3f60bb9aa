package firstrun

import android.content.SharedPreferences
import app.activity.ActivityHolder
import app.analytics.WallpaperEventTracker

/**
 * Tracks the first time ever the main activity is resumed and reports it to the event manager.
 */
public class FirstResumeTracker(
    private val eventManager: WallpaperEventTracker,
    private val mainActivityLifecycleManager: ActivityHolder,
    private val preferences: SharedPreferences
) : Initializer {
    private var registered: Boolean = false

    /**
     * Read once at construction from preferences, so the event is reported at most once across
     * process restarts, not only once per instance.
     */
    private var firstResumeCalled: Boolean = preferences.getBoolean(
        PREFERENCE_KEY_FIRST_EVER_RESUME_CALLED,
        false
    )

    public override fun initialize() {
        // Keeps a second initialize call from adding another lifecycle listener.
        if (registered) {
            return
        }
        registered = true
        mainActivityLifecycleManager.addListener(FirstResumeListener(this))
    }

    /**
     * Called when the main activity is first resumed.
     */
    internal fun onFirstResumeCalled() {
        if (firstResumeCalled) {
            return
        }
        firstResumeCalled = true
        // apply writes asynchronously, and the in-memory flag already blocks repeats within this
        // process.
        preferences.edit()
            .putBoolean(PREFERENCE_KEY_FIRST_EVER_RESUME_CALLED, firstResumeCalled)
            .apply()

        eventManager.onFirstForegroundScreenOpened()
    }

    companion object {
        /** Preference key storing whether the main activity has ever been resumed. */
        public const val PREFERENCE_KEY_FIRST_EVER_RESUME_CALLED: String =
            "first_ever_main_activity_resume_called"
    }
}
