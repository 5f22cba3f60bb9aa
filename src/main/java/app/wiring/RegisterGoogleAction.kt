package app.wiring

import android.app.Activity
import android.content.Intent
import app.auth.AuthState
import app.billing2.AnalyticsTracker
import auth.google.GoogleAuthGraph
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInActivity

/**
 * Starts Google sign-in when a dynamic screen asks for the auth flow, as the sign-in button does:
 * only once the sign-in graph is set up and the stored state is signed out (-1).
 */
internal class RegisterGoogleAction : ScreenEventAdapter() {
    override fun trackPaywallEvent(
        screenName: String,
        sourceScreenName: String,
        closeReason: AnalyticsTracker.PaywallEvent,
        productId: String?
    ) = Unit

    override fun trackScreenEvent(
        screenName: String,
        sourceScreenName: String,
        screenEvent: AnalyticsTracker.ScreenEvent?
    ) = Unit

    override fun startAuthFlow(activity: Activity, screenName: String, sourceScreenName: String) {
        if (GoogleAuthGraph.instance == null) return
        val session = GoogleAuthGraph.getSession()
        val store = session.store as app.auth.PrefsAuthStore
        store.loadAuthState()
        if (store.authState.state == -1) {
            session.saveState(AuthState(1, null, null))
            activity.startActivity(Intent(activity, GoogleSignInActivity::class.java))
        }
    }
}
