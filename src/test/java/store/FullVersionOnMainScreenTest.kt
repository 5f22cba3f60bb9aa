/*
 * Tests the store screen that the upsell card on the Profile page opens, across three classes that
 * share openTheStore and tap. The billing client keeps a static list of owned purchases. Tests
 * fill it with one weekly subscription and clear it in AfterClass hooks, so unlocking depends on
 * what the list holds when a buy or restore runs. BundledStoreTest points the screen server
 * setting at an address with no server for its whole class. The served-store class finds views by
 * ids parsed from names. PaidStartTest owns a subscription before the app starts.
 */
package store

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.auth.PrefsAuthStore
import app.di.AppGraph
import app.upsell.UpsellCardView
import auth.google.GoogleAuthGraph
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.ads_banner_view.AdsBannerView
import drawermenu.MenuEntry
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parsing.AttrValueParser
import request.RequestFactory
import java.time.Duration

/**
 * A purchased (state 0), acknowledged subscription, used as the one purchase the billing client
 * owns.
 */
private const val WEEKLY = """{"productId":"gplay.com.mwm.wallpaper.subscription.weekly.03.07.99",
    "purchaseToken":"token-1","purchaseState":0,"acknowledged":true,"type":"subs"}"""

private fun unlocked() = AppGraph.Services.fullVersionManager.isFullVersionUnlocked()

/** Taps the upsell card on the Profile page and shows the store screen it opens. */
private fun openTheStore(): CustomScreenActivity {
    val root = MainScreen.start().window.decorView
    AppGraph.Services.pageNavigator.setPage(MenuEntry.PROFILE)
    MainScreen.idle()
    // Called before the tap so that the single start below is the one the card caused.
    MainScreen.started()
    val card = MainScreen.find(root, UpsellCardView::class.java)!!.cardView
    // A height above zero shows the card was laid out before it is tapped.
    assertTrue(card.height > 0)
    card.performClick()
    val store = MainScreen.started().single()
    assertEquals("store", store.getStringExtra("screen_name"))
    assertEquals("tab_profile", store.getStringExtra("source_screen_name"))
    // Builds the store activity from the exact intent the card started and runs it through create,
    // start and resume.
    return Robolectric.buildActivity(CustomScreenActivity::class.java, store).setup().get()
}

/** A tap past the screen's click debounce window, then what it started. */
private fun tap(screen: Activity, id: Int): List<Intent> {
    // Advances the main looper clock by one second so the debounce does not drop the click.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    screen.findViewById<View>(id).performClick()
    // Fifty rounds of idling with short sleeps give background work and its posted results time to
    // finish.
    repeat(50) { MainScreen.idle(); Thread.sleep(10) }
    return MainScreen.started()
}

/** A start without the dynamic-screen server: the store is the screen the app bundles. */
@RunWith(RobolectricTestRunner::class)
class BundledStoreTest : MainScreenTest() {

    companion object {
        private var server: String? = null

        @JvmStatic
        @BeforeClass
        fun noScreenServer() {
            // setProperty returns the previous value, which is kept for restoring later; the
            // loopback address is one where the test expects no server.
            server = System.setProperty(RequestFactory.SERVER_URL_SETTING, "http://127.0.0.1:9")
        }

        @JvmStatic
        @AfterClass
        fun screenServerAgain() {
            System.setProperty(RequestFactory.SERVER_URL_SETTING, server!!)
            // Clears the purchases so the next class starts unpaid.
            BillingClient.ownedPurchases.clear()
        }
    }

    @Test
    fun itsBuyReachesTheBillingStandInWhichCancelsUntilATestSetsItPaid() {
        val store = openTheStore()

        tap(store, R.id.ds_screen_primary_button)
        assertEquals(View.GONE, store.findViewById<View>(R.id.solleVikLoader).visibility)
        // With no owned purchase the buy does not unlock anything, and the loader is hidden again.
        assertFalse(unlocked())

        BillingClient.ownedPurchases += Purchase(WEEKLY, "")
        tap(store, R.id.ds_screen_primary_button)
        // The same tap now finds the owned subscription and unlocks the full version.
        assertTrue(unlocked())
    }
}

/** The store the dynamic-screen server serves: its premium pass and Google sign-in, with the billing stand-in unpaid. */
@RunWith(RobolectricTestRunner::class)
class FullVersionOnMainScreenTest : MainScreenTest() {

    /**
     * Turns a served id name into the view id the screen gave it.
     */
    private fun served(name: String) = AttrValueParser.parseId("@id/$name")

    @Test
    fun theServedStoresPremiumPassUnlocksTheFullVersion() {
        val store = openTheStore()
        tap(store, served("store_buy_yearly"))
        // The yearly buy goes through billing, which holds no purchase, so nothing unlocks; the
        // premium pass then unlocks without one.
        assertFalse(unlocked())

        tap(store, served("store_premium_pass"))
        assertTrue(unlocked())
    }

    @Test
    fun theServedStoresGoogleSignInStoresWhatTheSignInScreenAnswersAndKeepsItOverARelaunch() {
        val store = openTheStore()
        fun signIn(result: Intent): JSONObject {
            val opened = tap(store, served("store_register_google")).single()
            assertEquals(GoogleSignInActivity::class.java.name, opened.component!!.className)
            // Only created, which is enough for it to receive a result.
            val signInScreen = Robolectric.buildActivity(GoogleSignInActivity::class.java, opened).create().get()
            MainScreen.started() // Google's own sign-in screen, which the test answers for
            // Delivers the sign-in result straight to the screen, as if Google's screen had
            // returned it.
            signInScreen.onActivityResult(26, Activity.RESULT_OK, result)
            // Reads the authentication JSON saved in shared preferences; the double bang fails the
            // test when nothing was stored.
            return JSONObject(application.getSharedPreferences("AuthenticationStorage", 0).getString("authentication", null)!!)
        }

        val cancelled = signIn(Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        // A cancelled sign-in is still stored, with state -1.
        assertEquals(-1, cancelled.getInt("state"))

        // The test account, as the sign-in screen hands it back.
        val account = GoogleSignInAccount.zab(JSONObject().put("tokenId", "id-token-1").put("email", "test@example.com")
            .put("expirationTime", Long.MAX_VALUE / 2000).put("obfuscatedIdentifier", "test").put("grantedScopes", JSONArray()).toString())
        val signedIn = signIn(Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertEquals(2, signedIn.getInt("state"))
        assertEquals("id-token-1", signedIn.getString("id_token"))

        MainScreen.relaunch()
        // After the relaunch, the kept session means the register button no longer opens the
        // sign-in screen.
        assertTrue(tap(openTheStore(), served("store_register_google")).none { it.component?.className == GoogleSignInActivity::class.java.name })
        val kept = (GoogleAuthGraph.getSession().store as PrefsAuthStore).authState
        // The session read back after the relaunch still has state 2 and the same token.
        assertEquals(listOf(2, "id-token-1"), listOf(kept.state, kept.idToken))
    }
}

/** A start whose billing stand-in holds a subscription, set here by the test. */
@RunWith(RobolectricTestRunner::class)
class PaidStartTest : MainScreenTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun ownASubscription() {
            // Added before any test of the class runs, so the app's start already sees an owned
            // subscription.
            BillingClient.ownedPurchases += Purchase(WEEKLY, "")
        }

        @JvmStatic
        @AfterClass
        fun unpaidAgain() = BillingClient.ownedPurchases.clear()
    }

    @Test
    fun theRestoredSubscriptionUnlocksTheFullVersionAndHidesTheBannerAndUpsell() {
        val root = MainScreen.start().window.decorView
        AppGraph.Services.pageNavigator.setPage(MenuEntry.PROFILE)
        MainScreen.idle()

        assertTrue(AppGraph.Services.fullVersionManager.isFullVersionUnlocked())
        assertEquals(View.GONE, MainScreen.find(root, AdsBannerView::class.java)!!.visibility)
        // When the full version is unlocked, both the ad banner and the upsell card are hidden.
        assertEquals(View.GONE, MainScreen.find(root, UpsellCardView::class.java)!!.cardView.visibility)
    }
}
