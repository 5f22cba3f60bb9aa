package splashstore

import android.content.SharedPreferences
import app.billing2.BillingSession

/**
 * State of the splash store shown at launch: ready once the dynamic screens are synchronized
 * (session state 3), done once the store screen was closed, kept in [preferences] for the next runs.
 */
class SplashStoreController(private val session: BillingSession, private val preferences: SharedPreferences) {

    interface Listener {
        fun onChanged()
    }

    private val listeners = ArrayList<Listener>()
    private var initialized = false

    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        session.addSessionListener(object : BillingSession.SessionListener {
            override fun onSessionChanged() = notifyListeners()
        })
    }

    fun isReady(): Boolean = session.connectionState == 3

    fun isSplashStoreDone(): Boolean = preferences.getBoolean(KEY_SPLASH_STORE_DONE, false)

    fun onSplashStoreClosed() {
        if (isSplashStoreDone()) {
            return
        }
        preferences.edit().putBoolean(KEY_SPLASH_STORE_DONE, true).apply()
        notifyListeners()
    }

    fun addListener(listener: Listener) {
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    private fun notifyListeners() {
        for (listener in ArrayList(listeners)) {
            listener.onChanged()
        }
    }
}

private const val KEY_SPLASH_STORE_DONE = "splash_store_done"
