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
            // A token or message saved as null is absent (JSONObject.put drops it) and reads back
            // as null; a missing state throws here, keeping the placeholder.
            try {
                JSONObject authObject = new JSONObject(authState);
                this.authState = new AuthState(
                    authObject.getInt("state"),
                    authObject.optString("id_token", null),
                    authObject.optString("error_message", null)
                );
            } catch(JSONException e) {
                // ignored.
            }
        }

        // Marked loaded even when nothing parsed, so later calls never retry reading.
        authStateLoaded = true;
    }
}
