/*
 * Shows an HTML consent message and records whether the user accepts or declines it. startActivity
 * puts the message under a fixed extra key, and onCreate reads it back, so the activity must be
 * launched through that helper. onCreate builds the presenter from the manager held by
 * ConsentModule, so that module must be initialized first. Both buttons share one click listener,
 * which notifies consent listeners, saves the status and closes the activity. The back key is
 * ignored.
 */
package com.ralvalor.sdk.adskit.internal.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.consent.UserConsentEvent;

import e.a.b.b.b;
import e.a.b.b.c;
import e.a.b.b.g.b.d;

import h.b.k.i_2;

import java.util.Objects;

/**
 * Activity to display a Consent message. Uses MVP architecture.
 */
public class ConsentActivity extends i_2 {

    private static final String TAG = "ConsentActivity";

    private static final String EXTRA_KEY_MESSAGE = "extra_key.message";

    private e.a.b.b.g.b.b presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(c.activity_consent);

        // provideConsentManager throws IllegalStateException if ConsentModule.init has not run, so
        // onCreate fails before anything is shown.
        presenter = new d(ConsentModule.provideConsentManager());

        String message = getMessageFromIntent();
        TextView textView = findViewById(b.mwm_adskit_consent_description);
        // LinkMovementMethod makes links in the HTML message respond to taps instead of only being
        // rendered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(message));

        TextView diclineButton = findViewById(b.mwm_adskit_consent_decline);
        // OR-ing keeps the existing paint flags and only adds underlining to the decline text.
        diclineButton.setPaintFlags(diclineButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        View.OnClickListener listener = createOnClickListener();
        diclineButton.setOnClickListener(listener);
        findViewById(b.mwm_adskit_consent_validate).setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Retrieve the message from Intent's extras. Must have been put with
     * {@link #startActivity(Context, String)}.
     *
     * @return the message
     */
    @NonNull
    private String getMessageFromIntent() {
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing key are handled alike, with an exception that
        // points to the launch helper.
        if (extras == null || !extras.containsKey(EXTRA_KEY_MESSAGE)) {
            throw new IllegalStateException(
                    "You should start ConsentActivity by calling \"startActivity(Context, String)\"");
        }
        return extras.getString(EXTRA_KEY_MESSAGE);
    }

    /**
     * Helper function to start ConsentActivity by passing the {@code message} through the Intent.
     *
     * @param context the context to launch the activity
     * @param message the message to display
     */
    public static void startActivity(@NonNull Context context, @NonNull String message) {
        Intent intent = new Intent(context, ConsentActivity.class);
        intent.putExtra(EXTRA_KEY_MESSAGE, message);
        // Starting an activity from a non-Activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP also clears activities above an existing
        // instance.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    private View.OnClickListener createOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Validate sends event code 2 and saves true. Decline sends code 3 and saves
                // false. In both cases listeners are notified before the status is saved.
                if (v.getId() == b.mwm_adskit_consent_validate) {
                    d consentPresenter = (d) presenter;
                    // This throws NullPointerException if a click arrives before onCreate has
                    // assigned the presenter.
                    Objects.requireNonNull(consentPresenter);
                    UserConsentEvent event = new UserConsentEvent(2);
                    consentPresenter.a.notifyUserConsentListeners(event);
                    consentPresenter.a.saveStatus(true);
                } else if (v.getId() == b.mwm_adskit_consent_decline) {
                    d consentPresenter = (d) presenter;
                    Objects.requireNonNull(consentPresenter);
                    UserConsentEvent event = new UserConsentEvent(3);
                    consentPresenter.a.notifyUserConsentListeners(event);
                    consentPresenter.a.saveStatus(false);
                }
                // This runs after either branch, so the activity closes as soon as a choice has
                // been recorded.
                finish();
            }
        };
    }

}
