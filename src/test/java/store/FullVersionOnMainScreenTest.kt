package store

import android.content.Intent
import android.view.View
import app.di.AppGraph
import app.upsell.UpsellCardView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.ads_banner_view.AdsBannerView
import drawermenu.MenuEntry
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The upsell card on the Profile page, with the billing stand-in unpaid. */
@RunWith(RobolectricTestRunner::class)
class FullVersionOnMainScreenTest : MainScreenTest() {

    @Test
    fun theUpsellCardOpensTheStoreAndTheFullVersionStaysLocked() {
        val app = RuntimeEnvironment.getApplication()
        val root = MainScreen.start().window.decorView
        AppGraph.Services.downloadStore.setPage(MenuEntry.PROFILE)
        MainScreen.idle()
        generateSequence { shadowOf(app).nextStartedActivity }.toList()

        MainScreen.find(root, UpsellCardView::class.java)!!.cardView.performClick()

        val store: Intent = shadowOf(app).nextStartedActivity
        assertEquals("store", store.getStringExtra("screen_name"))
        assertEquals("tab_profile", store.getStringExtra("source_screen_name"))
        assertFalse(AppGraph.Services.parallaxStore.isFullVersionUnlocked())
    }
}

/** A start whose billing stand-in holds a subscription, set here by the test. */
@RunWith(RobolectricTestRunner::class)
class PaidStartTest : MainScreenTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun ownASubscription() {
            BillingClient.ownedPurchases += Purchase("""{"productId":"gplay.com.mwm.wallpaper.subscription.weekly.03.07.99",
                "purchaseToken":"token-1","purchaseState":0,"acknowledged":true,"type":"subs"}""", "")
        }

        @JvmStatic
        @AfterClass
        fun unpaidAgain() = BillingClient.ownedPurchases.clear()
    }

    @Test
    fun theRestoredSubscriptionUnlocksTheFullVersionAndHidesTheBannerAndUpsell() {
        val root = MainScreen.start().window.decorView
        AppGraph.Services.downloadStore.setPage(MenuEntry.PROFILE)
        MainScreen.idle()

        assertTrue(AppGraph.Services.parallaxStore.isFullVersionUnlocked())
        assertEquals(View.GONE, MainScreen.find(root, AdsBannerView::class.java)!!.visibility)
        assertEquals(View.GONE, MainScreen.find(root, UpsellCardView::class.java)!!.cardView.visibility)
    }
}
