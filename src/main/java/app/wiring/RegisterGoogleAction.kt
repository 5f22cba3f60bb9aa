package app.wiring

import android.content.Intent
import app.auth.AuthState
import app.billing2.AnalyticsTracker
import app.billing2.AuthProvider
import auth.google.GoogleAuthGraph
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInActivity

/**
 * Starts Google sign-in when a dynamic screen's register-Google action is tapped (the tap reports
 * the register event with the Google provider), as the sign-in button does: only once the sign-in
 * graph is set up and the stored state is signed out (-1). The tap brings no activity, so the
 * sign-in screen starts from the graph's application context in a task of its own.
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

    override fun trackOnBoardingEvent(screenName: String, sourceScreenName: String, authProvider: AuthProvider?) {
        val graph = GoogleAuthGraph.instance
        if (graph == null || authProvider != AuthProvider.GOOGLE) return
        val session = GoogleAuthGraph.getSession()
        val store = session.store as app.auth.PrefsAuthStore
        store.loadAuthState()
        if (store.authState.state == -1) {
            session.saveState(AuthState(1, null, null))
            graph.context.startActivity(Intent(graph.context, GoogleSignInActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
