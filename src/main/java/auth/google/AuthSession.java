/*
 * Holds the current sign-in state and passes change events to registered listeners on the main
 * thread. saveState replaces the store's in-memory state, writes it as JSON under the
 * "authentication" key, then calls notifyListeners. When notifyListeners is called off the main
 * thread, it reposts itself through the poster's handler.
 */
package auth.google;

import android.content.SharedPreferences;

import app.auth.AuthListener;
import app.auth.AuthState;
import app.auth.AuthStore;
import app.auth.PrefsAuthStore;

import util.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthSession {
    public final AuthStore store;
    /**
     * Raw list of AuthListener objects; notifyListeners iterates it only on the poster's thread.
     */
    public final ArrayList listeners = new ArrayList();
    public final StateListener mainThread;

    public AuthSession(PrefsAuthStore store, MainThreadPoster mainThread) {
        Preconditions.checkNotNull(store);
        this.store = store;
        this.mainThread = mainThread;
    }

    public final void notifyListeners() {
        MainThreadPoster poster = (MainThreadPoster)this.mainThread;
        Thread thread = Thread.currentThread();
        // Compares against the thread captured in the poster, which is the main looper's thread
        // when GoogleAuthGraph builds the session.
        boolean onMain = thread == poster.thread;
        if (!onMain) {
            // Listeners are only notified on the main thread
            Runnable retry = new Runnable() {
                @Override
                public final void run() {
                    AuthSession.this.notifyListeners();
                }

            };
            poster.handler.post(retry);
        } else {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                AuthListener listener = (AuthListener)iterator.next();
                listener.onChanged();
            }
        }

    }

    public final void saveState(AuthState state) {
        PrefsAuthStore authStore = (PrefsAuthStore)this.store;
        authStore.loadAuthState();
        authStore.authState = state;
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("state", state.state);
            json.put("id_token", state.idToken);
            json.put("error_message", state.errorMessage);
        } catch (JSONException e) {
            this.notifyListeners();
            return;
        }

        SharedPreferences prefs = authStore.prefs;
        // apply() writes asynchronously, so listeners notified next see the in-memory state even
        // if the disk write hasn't finished.
        prefs.edit().putString("authentication", json.toString()).apply();

        this.notifyListeners();
    }

    public interface StateListener {
    }
}
