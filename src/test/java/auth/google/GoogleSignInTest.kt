package auth.google

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInActivity
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInButton
import com.ralvalor.wallpaper.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleSignInTest {

    @Test
    fun signInWithATestAccountStoresItsIdToken() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = GoogleSignInButton(host, null)
        button.setRequestIdToken("client-1")
        button.findViewById<View>(R.id.google_button).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GoogleSignInActivity::class.java.name, started.component!!.className)

        // The test account, as the sign-in screen hands it back.
        val account = GoogleSignInAccount.zab(JSONObject().put("tokenId", "id-token-1").put("email", "test@example.com")
            .put("expirationTime", Long.MAX_VALUE / 2000).put("obfuscatedIdentifier", "test").put("grantedScopes", org.json.JSONArray()).toString())
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        val activity = Robolectric.buildActivity(GoogleSignInActivity::class.java, started).create().get()
        activity.onActivityResult(26, Activity.RESULT_OK, result)

        val stored = JSONObject(host.getSharedPreferences("AuthenticationStorage", 0).getString("authentication", null)!!)
        assertEquals(2, stored.getInt("state"))
        assertEquals("id-token-1", stored.getString("id_token"))
    }
}
