/*
 * Process-wide holder for Google sign-in objects, kept in the static instance field. getSession
 * lazily builds a preference-backed auth store from the "AuthenticationStorage" preferences and an
 * AuthSession whose poster targets the main looper. Each is created once and reused afterwards.
 */
package auth.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.auth.PrefsAuthStore;

import util.Preconditions;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GoogleAuthGraph {
    public static GoogleAuthGraph instance;
    public final Context context;
    public final String clientId;
    public final Checks lock = new Checks();
    public final HandlerFactory handlerFactory = new HandlerFactory();
    public GoogleSignInClient signInClient;
    public PrefsAuthStore authStore;
    public AuthSession session;

    public GoogleAuthGraph(Context context, String clientId) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(clientId);
        this.context = context.getApplicationContext();
        this.clientId = clientId;
    }

    /**
     * Requires instance to be set first, as SignInClickListener does; otherwise the field access
     * throws NullPointerException.
     */
    public static AuthSession getSession() {
        if (instance.session == null) {
            if (instance.authStore == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = instance.context.getSharedPreferences("AuthenticationStorage", 0);
                instance.authStore = new PrefsAuthStore(prefs);
            }

            Looper looper = Looper.getMainLooper();

            instance.session = new AuthSession(instance.authStore, new MainThreadPoster(looper.getThread(), new Handler(looper)));
        }

        return instance.session;
    }
}
