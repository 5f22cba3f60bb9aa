/*
 * Runs one Google sign-in round and stores its outcome in the shared auth session. onCreate builds
 * the sign-in client once on GoogleAuthGraph.instance and launches its intent with request code
 * 26; onActivityResult turns the returned account into an AuthState, saves it through
 * GoogleAuthGraph.getSession() and closes the activity. The client id and context both come from
 * GoogleAuthGraph.instance.
 */
package com.ralvalor.sdk.appkits.authentication.google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

import app.auth.AuthState;
import auth.google.GoogleAuthGraph;

public class GoogleSignInActivity extends AppCompatActivity {

    public static final int NO_ERROR_CODE = 0;

    /**
     * Prefixes the message with where it came from and writes it to the Android error log under
     * the tag AppKits.
     */
    public static void logSignInError(String errorMessage) {
        String msg = "Error in GoogleSignInActivity.handleSignInResult\n" + errorMessage;
        Log.e("AppKits", msg);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleAuthGraph graph = GoogleAuthGraph.instance;

        // The client is cached on the shared graph, so later launches reuse it and a clientId
        // changed after the first build is not picked up.
        if (graph.signInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(GoogleAuthGraph.instance.clientId)
                    .requestEmail()
                    .build();
            graph.signInClient = GoogleSignIn.getClient(graph.context, gso);
        }

        Intent signInIntent = graph.signInClient.getSignInIntent();
        // A non-null bundle means the activity is being recreated, for example after rotation,
        // while the first sign-in screen is still pending; launching again would open a second
        // one.
        if (savedInstanceState == null) {
            safeStartActivityForResult(this, signInIntent, 26);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Must match the request code passed in onCreate; any other code saves no state and
            // leaves the activity open.
            case 26:
                // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent()
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                AuthState authState;

                try {
                    // getResult throws ApiException when sign-in failed or was cancelled, sending
                    // control to the catch block.
                    GoogleSignInAccount account = task.getResult(ApiException.class);

                    if (account != null) {
                        String socialNetworkId = account.getIdToken();
                        if (socialNetworkId == null) {
                            String errorMessage = "Account IdToken is null. Email: " + account.getEmail() + "\nOne possible reason is requestIdToken not defined https://stackoverflow.com/questions/43179362/googlesigninaccount-getidtoken-is-null/46515476#46515476";
                            logSignInError(errorMessage);
                            // Every failure uses code -1 with a message and no token; only a
                            // present id token yields code 2 with the token in the second slot.
                            authState = new AuthState(-1, null, "Id token null");
                        } else {
                            authState = new AuthState(2, socialNetworkId, null);
                        }
                    } else {
                        String errorMessage = "Google Account is null";
                        logSignInError(errorMessage);
                        authState = new AuthState(-1, null, "Google account null");
                    }
                } catch (ApiException e) {
                    StringBuilder errorMessageBuilder = new StringBuilder();
                    int statusCode = e.getStatusCode();
                    errorMessageBuilder.append("statusCode:").append(statusCode).append(" statusMessage:").append(GoogleSignInStatusCodes.getStatusCodeString(statusCode));
                    // For example, status 10 gives statusCode:10 followed by its status string,
                    // and because it equals DEVELOPER_ERROR an explanation pointer is appended
                    // too.
                    if (statusCode == ConnectionResult.DEVELOPER_ERROR) {
                        errorMessageBuilder.append(" explanation:https://github.com/googlesamples/google-services/issues/360#issuecomment-381648685");
                    }
                    String errorMessage = errorMessageBuilder.toString();
                    logSignInError(errorMessage);
                    authState = new AuthState(-1, null, errorMessage);
                }
                // Every branch above assigns authState, so the session is updated before finish
                // closes the activity.
                GoogleAuthGraph.getSession().saveState(authState);

                finish();
                break;
        }
    }

    /**
     * Logs a fixed debug line, then starts the intent for a result; a null intent returns without
     * starting anything, so no result will arrive.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
