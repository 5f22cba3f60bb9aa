package splashstore

import app.billing2.BillingSession

/**
 * State of the splash store shown at launch: ready once the dynamic screens are synchronized
 * (session state 3), done once the store screen was closed in this run.
 */
class SplashStoreController(private val session: BillingSession) {

    interface Listener {
        fun onChanged()
    }

    private val listeners = ArrayList<Listener>()
    private var splashStoreDone = false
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

    fun isSplashStoreDone(): Boolean = splashStoreDone

    fun onSplashStoreClosed() {
        if (splashStoreDone) {
            return
        }
        splashStoreDone = true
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
