/*
 * Shows a consent screen whose HTML message arrives as an intent extra, and passes the user's
 * accept or decline tap to the shared consent manager before closing itself. Callers must start it
 * through startActivity, which sets the extra; onCreate reads the extra back and throws without
 * it. The back button does nothing, so the screen closes itself only after a tap on one of the two
 * buttons. The manager comes from UserConsentScreenModule, so that module's init must have run
 * before this activity is created.
 */
package com.ralvalor.sdk.adskit.internal.consent_ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvalor.sdk.adskit.R;
import com.safedk.android.utils.Logger;

import consent.ConsentScreenPresenter;
import logging.EventLogger;

public class UserConsentActivity extends AppCompatActivity {

    private static final String TAG = "ConsentActivity";
    /**
     * startActivity stores the message under this key, and getMessageFromIntent looks for it
     * there.
     */
    private static final String EXTRA_KEY_MESSAGE = "extra_key.message";
    private ConsentScreenPresenter presenter;

    public static void startActivity(Context context, String message) {
        Intent intent = new Intent(context, UserConsentActivity.class);
        intent.putExtra(EXTRA_KEY_MESSAGE, message);
        // A start from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP brings an existing instance of this screen to the top
        // instead of stacking a second one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivityWithSafeDk(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._adskit_consent_main_screen);

        // Throws IllegalStateException if UserConsentScreenModule.init has not run. onClick later
        // casts this EventLogger back to reach the manager.
        presenter = new EventLogger(UserConsentScreenModule.provideConsentManager());

        String message = getMessageFromIntent();
        TextView messageView = (TextView) findViewById(R.id.consent_message);
        // Makes the links in the HTML message tappable.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(Html.fromHtml(message));
        TextView declineButton = (TextView) findViewById(R.id.decline_btn);
        // ORs the underline flag into the existing paint flags, so the flags already set are kept.
        declineButton.setPaintFlags(declineButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener l = createOnClickListener();
        declineButton.setOnClickListener(l);
        findViewById(R.id.agree_btn).setOnClickListener(l);
    }

    private View.OnClickListener createOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts presenter back to EventLogger and its consentManager to
                // UserConsentScreenManager, which works because onCreate built presenter as an
                // EventLogger around the module's manager.
                if (view.getId() == R.id.agree_btn) {
                    ((UserConsentScreenManager) ((EventLogger) presenter).consentManager).onAcceptBtnClicked();
                } else if (view.getId() == R.id.decline_btn) {
                    ((UserConsentScreenManager) ((EventLogger) presenter).consentManager).onDeclineBtnClicked();
                }
                // Runs after either branch, so any click that reaches this listener closes the
                // screen.
                finish();
            }
        };
    }

    /**
     * A method that prevent back button click.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    private String getMessageFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey(EXTRA_KEY_MESSAGE)) {
            // Reached when the activity was started with a plain Intent that lacks the message
            // extra.
            throw new IllegalStateException(
                    "You should start ConsentActivity by calling \"startActivity(Context, String)\"");
        }
        return extras.getString(EXTRA_KEY_MESSAGE);
    }

    /**
     * Starts the given intent through SafeDK logging; a null intent is ignored.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        // Logs a fixed debug line before the null check, so the line is written even when no
        // activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
