/*
 * Starts Google sign-in when its button is clicked. On first use it creates the shared
 * GoogleAuthGraph from the button's requestIdToken, then reads the stored auth state. Only when
 * that state is -1 does it save state 1, with no token or error, and launch the sign-in activity;
 * clicks in any other state do nothing.
 */
package auth.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.auth.AuthState;
import app.auth.PrefsAuthStore;

import util.Preconditions;

import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInActivity;
import com.ralvalor.sdk.appkits.authentication.google.GoogleSignInButton;
import com.safedk.android.utils.Logger;

public final class SignInClickListener implements View.OnClickListener {
    public final GoogleSignInButton button;
    public final Context context;

    public SignInClickListener(GoogleSignInButton button, Context context) {
        this.button = button;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Creating the graph needs the button's token, so with no graph and no token the click
        // fails at once with IllegalStateException.
        if (GoogleAuthGraph.instance == null) {
            String idToken = button.requestIdToken;
            if (idToken == null) {
                throw new IllegalStateException("requestIdToken must not be null. Be sure to call either GoogleSignInButton.setRequestIdToken or GoogleAuthenticationGraph.initialize first.");
            }

            Context context = this.context;
            Preconditions.checkNotNull(context);
            if (GoogleAuthGraph.instance == null) {
                GoogleAuthGraph.instance = new GoogleAuthGraph(context.getApplicationContext(), idToken);
            }
        }

        AuthSession session = GoogleAuthGraph.getSession();
        PrefsAuthStore store = (PrefsAuthStore)session.store;
        store.loadAuthState();
        AuthState authState = store.authState;
        int statusCode = authState.state;
        if (statusCode == -1) {
            // Saving state 1 before the launch notifies listeners, and a second click no longer
            // matches -1, so the activity isn't started twice.
            session.saveState(new AuthState(1, (String)null, (String)null));
            Context activity = this.button.getContext();
            Intent intent = new Intent(activity, GoogleSignInActivity.class);
            // A non-Activity context can't start an activity without FLAG_ACTIVITY_NEW_TASK;
            // CLEAR_TOP brings an existing sign-in activity in that task to the top instead of
            // stacking another.
            if (!(activity instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            safeStartActivity(activity, intent);
        }

    }

    // Logs the call and starts the activity; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
