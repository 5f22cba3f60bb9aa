package app.auth;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsAuthStore implements AuthStore {

    public final SharedPreferences prefs;

    public PrefsAuthStore(SharedPreferences prefs) {
        if(prefs == null) {
            throw new NullPointerException("Object can not be null");
        }
        this.prefs = prefs;
    }

    /**
     * Placeholder state -1 with no token or error stays until a stored value parses.
     */
    public AuthState authState = new AuthState(-1, null, null);
    public boolean authStateLoaded = false;

    public final void loadAuthState() {
        if(authStateLoaded) {
            return;
        }

        String authState = prefs.getString("authentication", null);
        if(authState != null) {
            // Any missing key throws here, keeping the placeholder.
            try {
                JSONObject authObject = new JSONObject(authState);
                this.authState = new AuthState(
                    authObject.getInt("state"),
                    authObject.getString("id_token"),
                    authObject.getString("error_message")
                );
            } catch(JSONException e) {
                // ignored.
            }
        }

        // Marked loaded even when nothing parsed, so later calls never retry reading.
        authStateLoaded = true;
    }
}
